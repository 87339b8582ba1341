/*
 * Renders a draggable list of memorandum child entries as single text rows. convert binds each
 * row's text and picks its text color from the colors table, using the item's backgroundColor as
 * the index. setcolor then rebuilds the text with colored spans between pairs of # marks, using
 * hit to count the marks.
 */
package com.velmevio.checkboard.adapter.mtm

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velmevio.checkboard.R
import com.velmevio.checkboard.room.MemorandumChildTable

/**
 * 备忘录排序适配器
 */
class MemorandumChildSortAdapter(private val datas: List<MemorandumChildTable>)
    : BaseItemDraggableAdapter<MemorandumChildTable, BaseViewHolder>(
    R.layout.activity_memorandum_type_management_recycler_view_item, datas) {


    override fun convert(helper: BaseViewHolder, item: MemorandumChildTable) {
        helper.setText(R.id.management_name, item.content)
        // Empty color strings are replaced before use so the Int parse never sees an empty string.
        // An empty backgroundColor selects index 0, the black entry.
        setContentColor(helper.getView(R.id.management_name), if (item.foregroundColor.isEmpty()) "0" else item.foregroundColor, if (item.backgroundColor.isEmpty()) 0 else item.backgroundColor.toInt())
        setcolor(item.content, helper.getView(R.id.management_name))

    }

    /**
     * 设置字体颜色
     */
    private fun setContentColor(editTextC: TextView, color_position_f: String, color_position: Int) {
        // getColor turns the resource id stored at that index into an ARGB value, so the index
        // must be 0 to 5.
        editTextC.setTextColor(mContext.resources.getColor(colors[color_position]))
    }

    /**
     * 高亮显示字符串中成对 # 之间的内容
     * @param content       字符串
     * @param textview      显示的控件
     */
    private fun setcolor(content: String, textview: TextView) {
        if (content.length > 1) {
            val spannableString = SpannableStringBuilder(content)
            val index: MutableList<Int> = ArrayList()
            if (hit(content, "#") > 1) {
                // With an even count every # gets a partner. For "x#ab#y#c#" the marks are at 1,
                // 4, 6 and 8, which gives the spans [1,5) and [6,9).
                if (hit(content, "#") % 2 == 0) {
                    var fromIndex = 0
                    for (i in 0 until hit(content, "#")) {
                        fromIndex = if (i == 0) {
                            content.indexOf("#", 0, false)
                        } else {
                            content.indexOf("#", fromIndex + 1, false)
                        }
                        index.add(fromIndex)
                    }
                    for (i in index.indices) {
                        if (i > 0) {
                            if (i % 2 != 0) {
                                // The end is index[i] + 1 because the end of setSpan is exclusive,
                                // so the closing # is colored too.
                                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#df7926")), index[i - 1], index[i] + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            }
                        }
                    }
                    textview.setText(spannableString)
                } else {
                    // With an odd count only the first count - 1 marks are collected, and the last
                    // # stays plain. In "a#bc#d#e" only "#bc#" turns red.
                    var fromIndex = 0
                    val k = hit(content, "#") - 1
                    for (i in 0 until k) {
                        fromIndex = if (i == 0) {
                            content.indexOf("#", 0, false)
                        } else {
                            content.indexOf("#", fromIndex + 1, false)
                        }
                        index.add(fromIndex)
                    }
                    for (i in index.indices) {
                        if (i > 0) {
                            if (i % 2 != 0) {
                                spannableString.setSpan(ForegroundColorSpan(Color.RED), index[i - 1], index[i] + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            }
                        }
                    }
                    textview.setText(spannableString)
                }
            } else {
                textview.setText(content)
            }
        } else {
            textview.setText(content)
        }
        textview.setLineSpacing(20f, 1f)
    }

    // 统计 b 在 a 中出现的次数
    private fun hit(a: String, b: String): Int {
        if (a.length < b.length) {
            return 0
        }
        var sum = 0
        val pattern = a.toCharArray()
        for (i in a.indices) {
            val sb = StringBuffer()
            for (j in b.indices) {
                sb.append(pattern[i + j])
            }
            if (sb.toString() == b) {
                sum++
            }
        }
        return sum
    }

    /**
     * Index 0 is black and indexes 1 to 5 are the color_m entries, chosen by the numeric
     * background value.
     */
    private val colors = intArrayOf(
            R.color.black,
            R.color.color_m_1, R.color.color_m_2, R.color.color_m_3, R.color.color_m_4, R.color.color_m_5
    )

}
