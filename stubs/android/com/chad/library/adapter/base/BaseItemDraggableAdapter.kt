// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): a one-layout adapter
// over a list whose items can be dragged to a new place. Only the members this app calls.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import java.util.Collections

abstract class BaseItemDraggableAdapter<T, K : BaseViewHolder>(
    private val layoutResId: Int,
    data: List<T>
) : RecyclerView.Adapter<K>() {
    protected lateinit var mContext: Context
    val data: List<T> = data
    private var itemTouchHelper: ItemTouchHelper? = null
    private var toggleViewId = 0
    var dragListener: OnItemDragListener? = null

    protected abstract fun convert(helper: K, item: T)

    override fun getItemCount() = data.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        mContext = parent.context
        return BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false)) as K
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        holder.getView<android.view.View>(toggleViewId).setOnLongClickListener {
            itemTouchHelper?.startDrag(holder)
            true
        }
        convert(holder, data[position])
    }

    /** A long press on the view with toggleViewId starts dragging its row. */
    fun enableDragItem(itemTouchHelper: ItemTouchHelper, toggleViewId: Int, dragOnLongPress: Boolean) {
        this.itemTouchHelper = itemTouchHelper
        this.toggleViewId = toggleViewId
    }

    fun setOnItemDragListener(listener: OnItemDragListener) {
        dragListener = listener
    }

    /** Moves the item in the adapter's own list, which is the caller's list. */
    fun onItemMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val from = source.adapterPosition
        val to = target.adapterPosition
        if (from < to) for (i in from until to) Collections.swap(data, i, i + 1)
        else for (i in from downTo to + 1) Collections.swap(data, i, i - 1)
        notifyItemMoved(from, to)
        dragListener?.onItemDragMoving(source, from, target, to)
    }
}
