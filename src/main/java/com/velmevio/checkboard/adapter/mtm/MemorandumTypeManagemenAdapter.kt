/*
 * Supplies a draggable list adapter for memorandum types, showing each type's name in the shared
 * management row layout.
 */
package com.velmevio.checkboard.adapter.mtm

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velmevio.checkboard.R
import com.velmevio.checkboard.room.MemorandumTypeTable

class MemorandumTypeManagemenAdapter(private val datas: List<MemorandumTypeTable>) :
        BaseItemDraggableAdapter<MemorandumTypeTable, BaseViewHolder>(R.layout.activity_memorandum_type_management_recycler_view_item, datas) {

    /**
     * Only the name is bound, so the row's colors stay as the layout defines them.
     */
    override fun convert(helper: BaseViewHolder, item: MemorandumTypeTable) {
        helper.setText(R.id.management_name, item.name)
    }


}
