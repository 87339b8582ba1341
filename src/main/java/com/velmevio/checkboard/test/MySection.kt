/*
 * Entry for a sectioned list, either a header carrying a title string or a row wrapping one
 * MemorandumTable.
 */
package com.velmevio.checkboard.test

import com.chad.library.adapter.base.entity.SectionEntity
import com.velmevio.checkboard.room.MemorandumTable

class MySection : SectionEntity<MemorandumTable> {
    constructor(isHeader: Boolean, header: String?) : super(isHeader, header)
    constructor(t: MemorandumTable) : super(t)
    private var isMore = false
}
