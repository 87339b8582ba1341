/*
 * Renders memorandum entries as draggable tiles sized by the column count saved in AppPreferences.
 * Each tile takes its title, text color and background color from the item.
 */
package com.velmevio.checkboard.adapter.mtm

import android.graphics.Color
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velmevio.checkboard.AppPreferences
import com.velmevio.checkboard.R
import com.velmevio.checkboard.room.MemorandumTable
import com.velmevio.checkboard.util.ScreenUtil
import com.zhaoxing.view.sharpview.SharpRelativeLayout

class MemorandumSortAdapter(datas: MutableList<MemorandumTable>) :
    BaseItemDraggableAdapter<MemorandumTable, BaseViewHolder>(R.layout.activity_memorandum_type_management_recycler_view_item1, datas) {
    override fun convert(helper: BaseViewHolder, item: MemorandumTable) {
        val preferences = AppPreferences(mContext)
        val spacing = 10
        val itemSize: Int
        val itemWidth: Int
        //根据列数计算条目宽度
        val columnSize = preferences.getInt(AppPreferences.SPAN_COUNT, 2)
        // Two columns subtract four spacings from the screen width and any other count subtracts
        // two, and both halve the result. With a 1080 px screen and dip2px returning 30, two
        // columns give 1080 - 120 = 960, so tiles are 480 wide and 480 - 60 = 420 high.
        if (columnSize == 2) {
            itemSize = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, spacing.toFloat()) * 4
            itemWidth = itemSize / 2
        } else {
            itemSize = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, spacing.toFloat()) * 2
            itemWidth = itemSize / 2
        }
        //设置条目尺寸与边距
        val layoutParams = LinearLayout.LayoutParams(itemWidth,
                itemWidth - ScreenUtil.dip2px(mContext, spacing.toFloat()) * 2)
        val spacingd = ScreenUtil.dip2px(mContext, spacing.toFloat())
        // Horizontal margins are twice the spacing, the top margin is one spacing and the bottom
        // margin is zero.
        layoutParams.setMargins(spacingd * 2, spacingd, spacingd * 2, 0)
        val layout = helper.getView<SharpRelativeLayout>(R.id.management_bg)
        layout.layoutParams = layoutParams
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // color fields must hold valid color strings.
        helper.setText(R.id.management_name, item.title).setTextColor(R.id.management_name, Color.parseColor(item.foregroundColor))
        val layout2 = helper.getView<SharpRelativeLayout>(R.id.management_bg)
        val layoutBuilder = layout2.renderProxy
        layoutBuilder.setBackgroundColor(Color.parseColor(item.backgroundColor))

    }


}
