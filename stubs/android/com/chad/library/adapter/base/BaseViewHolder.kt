// Stand-in for BaseRecyclerViewAdapterHelper 2.x's view holder: chained setters on views by id.
package com.chad.library.adapter.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looks views up on every call; the library caches them by id.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T = itemView.findViewById<View>(viewId) as T

    fun setText(viewId: Int, value: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = value
        return this
    }

    fun setTextColor(viewId: Int, textColor: Int): BaseViewHolder {
        getView<TextView>(viewId).setTextColor(textColor)
        return this
    }
}
