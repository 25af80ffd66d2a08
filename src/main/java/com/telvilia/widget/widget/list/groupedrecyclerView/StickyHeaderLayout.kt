package com.telvilia.widget.widget.list.groupedrecyclerView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.discover.list.ListScrollListener

/**
 * Wraps the RecyclerView of a grouped list and pins the header of the group at the top of the list
 * over it, pushed up by the next group's header as that one scrolls in.
 */
class StickyHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var stickyEnabled: Boolean = true
        private set

    private var recyclerView: RecyclerView? = null
    private val stickyContainer = FrameLayout(context)
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var stickyHolder: RecyclerView.ViewHolder? = null
    private var stickyViewType = -1
    private var stickyGroup = -1

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = onAdapterDataChanged(this@StickyHeaderLayout)
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onAdapterDataChanged(this@StickyHeaderLayout)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onAdapterDataChanged(this@StickyHeaderLayout)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onAdapterDataChanged(this@StickyHeaderLayout)
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
            onAdapterDataChanged(this@StickyHeaderLayout)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (recyclerView == null && child is RecyclerView) {
            recyclerView = child
            child.addOnScrollListener(ListScrollListener(1, this))
            super.addView(child, index, params)
            super.addView(stickyContainer, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            return
        }
        super.addView(child, index, params)
    }

    /** Turns pinning on or off; off removes the pinned header. */
    fun setSticky(sticky: Boolean) {
        if (stickyEnabled == sticky) return
        stickyEnabled = sticky
        if (sticky) updateStickyView(true) else clearSticky()
    }

    private fun clearSticky() {
        stickyContainer.removeAllViews()
        stickyHolder = null
        stickyViewType = -1
        stickyGroup = -1
    }

    /**
     * Shows the header of the first visible row's group; rebinds it when the group changed or when
     * imperative is set (the data changed).
     */
    fun updateStickyView(imperative: Boolean) {
        val list = recyclerView ?: return
        val adapter = list.adapter
        if (adapter !== observedAdapter) {
            observedAdapter?.unregisterAdapterDataObserver(dataObserver)
            adapter?.registerAdapterDataObserver(dataObserver)
            observedAdapter = adapter
            clearSticky()
        }
        if (adapter !is GroupedRecyclerViewAdapter || list.childCount == 0) {
            clearSticky()
            return
        }
        val firstPosition = list.getChildAdapterPosition(list.getChildAt(0))
        val group = if (firstPosition == RecyclerView.NO_POSITION) -1 else adapter.getGroupIndex(firstPosition)
        val headerPosition = if (group < 0) -1 else adapter.getPositionForGroupHeader(group)
        if (headerPosition < 0) {
            clearSticky()
            return
        }
        val viewType = adapter.getItemViewType(headerPosition)
        var holder = stickyHolder
        if (holder == null || viewType != stickyViewType) {
            stickyContainer.removeAllViews()
            holder = adapter.onCreateViewHolder(stickyContainer, viewType)
            stickyContainer.addView(holder.itemView)
            stickyHolder = holder
            stickyViewType = viewType
            stickyGroup = -1
        }
        if (imperative || group != stickyGroup) {
            adapter.onBindViewHolder(holder, headerPosition)
            stickyGroup = group
        }
        // The next group's header pushes the pinned one up as it reaches it.
        var offset = 0
        val nextHeader = adapter.getPositionForGroupHeader(group + 1)
        if (nextHeader >= 0) {
            list.findViewHolderForAdapterPosition(nextHeader)?.itemView?.let { next ->
                val height = holder.itemView.height
                if (next.top in 0 until height) offset = next.top - height
            }
        }
        stickyContainer.translationY = offset.toFloat()
    }

    companion object {
        /** Rebinds the pinned header after the list's data changed, once layout has run. */
        @JvmStatic
        fun onAdapterDataChanged(layout: StickyHeaderLayout) {
            layout.post {
                if (layout.stickyEnabled) layout.updateStickyView(true)
            }
        }
    }
}
