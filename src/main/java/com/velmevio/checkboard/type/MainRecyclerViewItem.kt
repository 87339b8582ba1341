/*
 * The two kinds of row a main list can show: a header row or a normal row.
 */
package com.velmevio.checkboard.type

enum class MainRecyclerViewItem {
    /**
     * 头布局
     */
    HEADER_ITEM,

    /**
     * 普通布局
     */
    NORMAL_ITEM
}
