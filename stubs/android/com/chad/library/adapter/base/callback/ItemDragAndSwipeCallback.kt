// Stand-in for BaseRecyclerViewAdapterHelper 2.x's touch callback: vertical and horizontal drags
// move the item within the adapter's list; drag start and end reach the adapter's listener.
package com.chad.library.adapter.base.callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter

class ItemDragAndSwipeCallback(private val adapter: BaseItemDraggableAdapter<*, *>?) : ItemTouchHelper.Callback() {
    override fun isLongPressDragEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter!!.onItemMove(source, target)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG)
            adapter!!.dragListener?.onItemDragStart(viewHolder, viewHolder!!.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter!!.dragListener?.onItemDragEnd(viewHolder, viewHolder.adapterPosition)
    }

    /**
     * Empty, and the swipe flags above are 0, so rows never swipe; the library's callback hands
     * swipes to the adapter.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
