package com.telvilia.widget.widget.list.groupedrecyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.sectionlist.CommentFooterViewHolder
import ui.sectionlist.CommentGroup

/**
 * A list of groups, each laid out as flat positions in order: optional header, its children, then
 * an optional footer. Subclasses give the counts, layouts and binding; the structure of every group
 * is cached in groupStructures and rebuilt whenever the data changes.
 */
abstract class GroupedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Tells a listener which child of which group was tapped. */
    interface OnChildClickListener {
        fun onChildClick(
            adapter: GroupedRecyclerViewAdapter,
            holder: CommentFooterViewHolder,
            groupPosition: Int,
            childPosition: Int,
        ) {
        }
    }

    /** Header, footer and child count of each group, in group order. */
    val groupStructures: ArrayList<CommentGroup> = ArrayList()

    /** When true, the next count or lookup rebuilds groupStructures first. */
    private var dataChanged = true

    /**
     * The position getItemViewType was last asked about; onCreateViewHolder picks its layout kind
     * from it, since RecyclerView creates a holder right after asking the type of that position.
     */
    var currentViewType: Int = 0

    var onChildClickListener: OnChildClickListener? = null

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                dataChanged = true
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                dataChanged = true
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                dataChanged = true
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                dataChanged = true
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                dataChanged = true
            }
        })
    }

    abstract fun getGroupCount(): Int

    abstract fun getChildrenCount(groupPosition: Int): Int

    open fun hasHeader(groupPosition: Int): Boolean = true

    abstract fun hasFooter(groupPosition: Int): Boolean

    abstract fun getHeaderLayout(viewType: Int): Int

    abstract fun getFooterLayout(): Int

    abstract fun getChildLayout(viewType: Int): Int

    abstract fun onBindHeaderViewHolder(holder: CommentFooterViewHolder, groupPosition: Int)

    abstract fun onBindFooterViewHolder(holder: CommentFooterViewHolder, groupPosition: Int)

    abstract fun onBindChildViewHolder(holder: CommentFooterViewHolder, groupPosition: Int, childPosition: Int)

    open fun getHeaderViewType(groupPosition: Int): Int = TYPE_HEADER

    open fun getFooterViewType(groupPosition: Int): Int = TYPE_FOOTER

    open fun getChildViewType(groupPosition: Int, childPosition: Int): Int = TYPE_CHILD

    /** Rebuilds the group structures and redraws the whole list. */
    fun notifyDataChanged() {
        dataChanged = true
        notifyDataSetChanged()
    }

    private fun structures(): ArrayList<CommentGroup> {
        if (dataChanged) {
            groupStructures.clear()
            for (group in 0 until getGroupCount()) {
                groupStructures.add(CommentGroup(getChildrenCount(group), hasHeader(group), hasFooter(group)))
            }
            dataChanged = false
        }
        return groupStructures
    }

    /** Rows of one group: header, children and footer. */
    fun countGroupItem(groupPosition: Int): Int {
        val list = structures()
        if (groupPosition !in list.indices) return 0
        val group = list[groupPosition]
        return group.childrenCount + (if (group.hasHeader) 1 else 0) + (if (group.hasFooter) 1 else 0)
    }

    /** Rows of the groups before groupPosition. */
    private fun countGroupRange(groupPosition: Int): Int {
        var count = 0
        for (group in 0 until minOf(groupPosition, structures().size)) {
            count += countGroupItem(group)
        }
        return count
    }

    override fun getItemCount(): Int = countGroupRange(structures().size)

    /** The group a flat position falls in, or -1 past the end. */
    fun getGroupIndex(position: Int): Int {
        var count = 0
        for (group in structures().indices) {
            count += countGroupItem(group)
            if (position < count) return group
        }
        return -1
    }

    /** The child index of a flat position inside its group, or -1 for a header or footer. */
    fun getChildIndex(groupPosition: Int, position: Int): Int {
        val list = structures()
        if (groupPosition !in list.indices) return -1
        val offset = position - countGroupRange(groupPosition) - (if (list[groupPosition].hasHeader) 1 else 0)
        return if (offset in 0 until list[groupPosition].childrenCount) offset else -1
    }

    /** TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD for a flat position. */
    fun getItemKind(position: Int): Int {
        val group = getGroupIndex(position)
        if (group < 0) return TYPE_CHILD
        val structure = structures()[group]
        val offset = position - countGroupRange(group)
        if (structure.hasHeader && offset == 0) return TYPE_HEADER
        if (structure.hasFooter && offset == countGroupItem(group) - 1) return TYPE_FOOTER
        return TYPE_CHILD
    }

    /** Flat position of a group's header, or -1 when the group has none. */
    fun getPositionForGroupHeader(groupPosition: Int): Int {
        val list = structures()
        if (groupPosition !in list.indices || !list[groupPosition].hasHeader) return -1
        return countGroupRange(groupPosition)
    }

    /** Flat position of a group's footer, or -1 when the group has none. */
    fun getPositionForGroupFooter(groupPosition: Int): Int {
        val list = structures()
        if (groupPosition !in list.indices || !list[groupPosition].hasFooter) return -1
        return countGroupRange(groupPosition + 1) - 1
    }

    fun notifyHeaderChanged(groupPosition: Int) {
        val position = getPositionForGroupHeader(groupPosition)
        if (position >= 0) notifyItemChanged(position)
    }

    fun notifyFooterChanged(groupPosition: Int) {
        val position = getPositionForGroupFooter(groupPosition)
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemViewType(position: Int): Int {
        currentViewType = position
        val group = getGroupIndex(position)
        return when (getItemKind(position)) {
            TYPE_HEADER -> getHeaderViewType(group)
            TYPE_FOOTER -> getFooterViewType(group)
            else -> getChildViewType(group, getChildIndex(group, position))
        }
    }

    /** The layout of a row: by the kind of the position last asked about, then the view type. */
    open fun getLayoutId(position: Int, viewType: Int): Int = when (getItemKind(position)) {
        TYPE_HEADER -> getHeaderLayout(viewType)
        TYPE_FOOTER -> getFooterLayout()
        else -> getChildLayout(viewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(getLayoutId(currentViewType, viewType), parent, false)
        return CommentFooterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = getGroupIndex(position)
        val viewHolder = holder as CommentFooterViewHolder
        when (getItemKind(position)) {
            TYPE_HEADER -> onBindHeaderViewHolder(viewHolder, group)
            TYPE_FOOTER -> onBindFooterViewHolder(viewHolder, group)
            else -> {
                val child = getChildIndex(group, position)
                onChildClickListener?.let { listener ->
                    holder.itemView.setOnClickListener {
                        listener.onChildClick(this, viewHolder, group, child)
                    }
                }
                onBindChildViewHolder(viewHolder, group, child)
            }
        }
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_FOOTER = 2
        const val TYPE_CHILD = 3
    }
}
