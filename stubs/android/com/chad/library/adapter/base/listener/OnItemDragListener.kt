// Stand-in for BaseRecyclerViewAdapterHelper 2.x's drag listener.
package com.chad.library.adapter.base.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter stub calls only onItemDragMoving, while the library's adapter also reports when a
 * drag starts and ends.
 */
interface OnItemDragListener {
    fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int)
    fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int)
    fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int)
}
