// Stand-in for the GroupedRecyclerViewAdapter library's view holder: finds and caches views by id.
package com.donkingliang.groupedadapter.holder

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> get(id: Int): T {
        return (views[id] ?: itemView.findViewById<View>(id).also { views.put(id, it) }) as T
    }
}
