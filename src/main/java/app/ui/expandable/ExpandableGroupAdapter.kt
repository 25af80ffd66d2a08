package app.ui.expandable

import com.telvilia.widget.widget.list.groupedrecyclerView.GroupedRecyclerViewAdapter
import ui.sectionlist.CommentFooterViewHolder

/**
 * Grouped adapter whose expandable groups end with a footer row (view type FOOTER_VIEW_TYPE).
 * Subclasses name the layouts by role: getChildLayoutRes gives a header layout for a header view
 * type, getGroupLayoutRes the footer layout, getItemLayoutRes a child layout for a child view type.
 * Headers are bound in bindGroupViewHolder, footers in bindGroupHeaderHolder.
 */
abstract class ExpandableGroupAdapter : GroupedRecyclerViewAdapter() {

    abstract fun getChildCount(groupPosition: Int): Int

    abstract fun getChildLayoutRes(viewType: Int): Int

    abstract fun getGroupLayoutRes(): Int

    abstract fun getItemLayoutRes(viewType: Int): Int

    abstract fun getGroupViewType(groupPosition: Int): Int

    abstract fun isExpandableGroup(groupPosition: Int): Boolean

    abstract fun bindGroupViewHolder(holder: CommentFooterViewHolder, groupPosition: Int)

    abstract fun bindGroupHeaderHolder(holder: CommentFooterViewHolder, groupPosition: Int)

    abstract fun bindChildViewHolder(holder: CommentFooterViewHolder, groupPosition: Int, childPosition: Int)

    final override fun getChildrenCount(groupPosition: Int): Int = getChildCount(groupPosition)

    final override fun hasFooter(groupPosition: Int): Boolean = isExpandableGroup(groupPosition)

    /** Only expandable groups have a header (their header view types are the subclass's header layouts). */
    override fun hasHeader(groupPosition: Int): Boolean = isExpandableGroup(groupPosition)

    final override fun getHeaderLayout(viewType: Int): Int = getChildLayoutRes(viewType)

    final override fun getFooterLayout(): Int = getGroupLayoutRes()

    final override fun getChildLayout(viewType: Int): Int = getItemLayoutRes(viewType)

    override fun getHeaderViewType(groupPosition: Int): Int = getGroupViewType(groupPosition)

    override fun getFooterViewType(groupPosition: Int): Int = FOOTER_VIEW_TYPE

    final override fun onBindHeaderViewHolder(holder: CommentFooterViewHolder, groupPosition: Int) {
        bindGroupViewHolder(holder, groupPosition)
    }

    final override fun onBindFooterViewHolder(holder: CommentFooterViewHolder, groupPosition: Int) {
        bindGroupHeaderHolder(holder, groupPosition)
    }

    final override fun onBindChildViewHolder(holder: CommentFooterViewHolder, groupPosition: Int, childPosition: Int) {
        bindChildViewHolder(holder, groupPosition, childPosition)
    }

    companion object {
        const val FOOTER_VIEW_TYPE = 4
    }
}
