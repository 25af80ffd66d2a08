package com.telvilia.widget.widget.list.groupedrecyclerView

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.SpanSizeLookupImpl

/**
 * Grid for a grouped list: headers and footers take the whole row, and the children of a group
 * take getSpanSize(group) columns each (one by default).
 */
open class GroupedGridLayoutManager @JvmOverloads constructor(
    val groupedAdapter: GroupedRecyclerViewAdapter?,
    spanCount: Int = DEFAULT_SPAN_COUNT,
    context: Context? = null,
) : GridLayoutManager(context, spanCount) {

    init {
        spanSizeLookup = SpanSizeLookupImpl(1, this)
    }

    /** Columns taken by each child of the group. */
    open fun getSpanSize(groupPosition: Int): Int = 1

    companion object {
        const val DEFAULT_SPAN_COUNT = 4
    }
}
