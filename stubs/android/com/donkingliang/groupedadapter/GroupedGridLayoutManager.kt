// Stand-in for the GroupedRecyclerViewAdapter library's grid: headers and footers span the row,
// children fill spanCount columns.
package com.donkingliang.groupedadapter.layoutmanger

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter

class GroupedGridLayoutManager(context: Context, spanCount: Int, adapter: GroupedRecyclerViewAdapter?) :
    GridLayoutManager(context, spanCount) {
    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter!!.getItemViewType(position) == GroupedRecyclerViewAdapter.TYPE_CHILD) 1 else spanCount
        }
    }
}
