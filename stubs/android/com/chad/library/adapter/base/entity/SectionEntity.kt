// Stand-in for BaseRecyclerViewAdapterHelper 2.x's section item: a header title or an item.
package com.chad.library.adapter.base.entity

import java.io.Serializable

abstract class SectionEntity<T> : Serializable {
    var isHeader = false
    var header: String? = null
    var t: T? = null

    constructor(isHeader: Boolean, header: String?) {
        this.isHeader = isHeader
        this.header = header
    }

    constructor(t: T) {
        this.t = t
    }
}
