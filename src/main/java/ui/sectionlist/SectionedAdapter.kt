/*
 * Flattens sections, each an optional header, a run of children and an optional footer, into one
 * RecyclerView position list. rebuildSections asks the subclass for the section count, headers and
 * child counts and stores one CommentGroup per section in items; getItemCount redoes this first
 * when dirty is set. Every position lookup walks items from the start, summing section sizes, so a
 * row's kind (1 header, 3 child, 2 footer, 4 past the end), section and offset all come from that
 * running total. getItemViewType records the queried position in currentPosition, and
 * onCreateViewHolder reads it back to pick the layout.
 */
package ui.sectionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.chatroom.calculator.TaggedCallback
import app.rennefen.MenuClickListener

abstract class SectionedAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: TaggedCallback? = null
    /**
     * Last position passed to getItemViewType; onCreateViewHolder relies on it being the row whose
     * holder is being created.
     */
    var currentPosition = 0
    @JvmField
    var dirty = false
    /**
     * One entry per section, in section order; all position arithmetic reads it, so it stays stale
     * until rebuildSections runs again.
     */
    val items: ArrayList<CommentGroup> = ArrayList()

    init {
        this.registerAdapterDataObserver(DispatchingDataObserver(0, this))
    }


    /**
     * In a staggered grid, header and footer rows are made full-span across all columns; other
     * layout managers are left untouched.
     */
    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutPosition = holder.layoutPosition
            val viewType = getViewType(layoutPosition)
            if (viewType == 1 || viewType == 2) {
                val params2 = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                params2.isFullSpan = true
            }
        }
    }

    abstract fun getItemLayoutId(viewType: Int): Int

    abstract fun getSectionItemCount2(section: Int): Int
    abstract fun getFooterLayoutId(): Int

    abstract fun getSectionCount(): Int

    abstract fun getHeaderLayoutId(viewType: Int): Int
    abstract fun hasHeader(section: Int): Boolean

    open fun getHeaderViewType(section: Int): Int {
        return 1
    }

    /**
     * The return value becomes a child row's view type and so reaches getItemLayoutId as viewType;
     * the default 3 gives all children one type.
     */
    open fun getSpanSize(section: Int, offset: Int): Int {
        return 0x3
    }

    abstract fun onBindItem(
        holder: CommentFooterViewHolder,
        section: Int,
        offset: Int
    )

    abstract fun onBindFooter(
        holder: CommentFooterViewHolder,
        section: Int
    )

    abstract fun onBindHeader(
        holder: CommentFooterViewHolder,
        section: Int
    )

    /**
     * Rebuilds the cached section layout from the section callbacks.
     */
    fun rebuildSections() {
        items.clear()
        val sectionCount = getSectionCount()

        for (section in 0..<sectionCount) {
            val hasHeader = hasHeader(section)
            val childrenCount = getSectionItemCount2(section)
            items.add(
                CommentGroup(
                    childrenCount,
                    hasHeader,
                    true
                )
            )
        }
        dirty = false
    }

    /**
     * A section with a header, 3 children and a footer counts 3 + 1 + 1 = 5 rows; an index outside
     * items counts 0.
     */
    fun getSectionItemCount(section: Int): Int {
        if (section < 0 || section >= items.size) {
            return 0
        } else {
            val commentGroup = items.get(section)
            var childrenCount = commentGroup.childrenCount
            if (commentGroup.hasHeader) {
                childrenCount++
            }
            return if (commentGroup.hasFooter) {
                childrenCount + 1
            } else {
                childrenCount
            }
        }
    }

    /**
     * Counts the rows from position to the section's end and subtracts that from the child count,
     * adding 1 when there is a footer. With a header, 3 children and a footer at rows 0 to 4 the
     * end is 5: position 1 gives 3 − 4 + 1 = 0, position 3 gives 2, and the header at 0 gives −1.
     */
    fun getItemOffsetInSection(section: Int, position: Int): Int {
        return if (section < 0 || section >= items.size) {
            -1
        } else {
            val sectionItemCount =
                this.getSectionStart(section + 1) - position
            val headerCount = if (this.items.get(section).hasFooter) 1 else 0
            val result = this.items.get(section).childrenCount - sectionItemCount + headerCount
            if (result < 0) -1 else result
        }
    }

    /**
     * Sums the row counts of earlier sections, so sections of 5 and 4 rows start at 0 and 5, and
     * passing items.size gives the total 9.
     */
    fun getSectionStart(section: Int): Int {
        val itemSize = this.items.size
        var result = 0
        for (index in 0..<itemSize) {
            if (index >= section) {
                break
            }
            result += this.getSectionItemCount(index)
        }
        return result
    }

    /**
     * Rebuilds every section, then notifies a change for only the rows of sectionIndex; an
     * out-of-range index notifies nothing.
     */
    fun refreshSection(sectionIndex: Int) {
        rebuildSections()

        val position = if (sectionIndex >= 0 && sectionIndex < items.size) {
            getSectionStart(sectionIndex)
        } else {
            -1
        }

        val count = getSectionItemCount(sectionIndex)

        if (position >= 0 && count > 0) {
            notifyItemRangeChanged(position, count)
        }
    }

    final override fun getItemCount(): Int {
        if (this.dirty) {
            rebuildSections()
        }
        val result = this.getSectionStart(this.items.size)
        return if (result > 0) result else 0
    }

    /**
     * Returns the first section whose running total passes position; positions at or past the end
     * give −1.
     */
    fun getSectionForPosition(position: Int): Int {
        var totalItems = 0
        for (section in 0..<this.items.size) {
            totalItems += this.getSectionItemCount(section)
            if (position < totalItems) {
                return section
            }
        }

        return -1
    }

    /**
     * A section's header sits at the section's start; −1 when the index is out of range or there
     * is no header.
     */
    fun getSectionHeaderPosition(sectionIndex: Int): Int {
        return if (sectionIndex >= 0 && sectionIndex < this.items.size) {
            if (this.items.get(sectionIndex).hasHeader) {
                getSectionStart(sectionIndex)
            } else {
                -1
            }
        } else {
            -1
        }
    }

    /**
     * Headers take getHeaderViewType, footers always 2, children the getSpanSize value for their
     * offset, and any other row 0.
     */
    final override fun getItemViewType(position: Int): Int {
        this.currentPosition = position
        val section = getSectionForPosition(position)
        return when (this.getViewType(position)) {
            1 -> getHeaderViewType(section)
            2 -> 2 // footer
            3 -> getSpanSize(section, getItemOffsetInSection(section, position))
            else -> 0
        }
    }

    /**
     * Adds each section's header, children and footer to a running total and returns the kind of
     * the first block passing position. With a header, 3 children and a footer: position 0 gives
     * 1, 1 to 3 give 3, 4 gives 2, 5 gives 4.
     */
    fun getViewType(position: Int): Int {
        var totalItems = 0
        val size = this.items.size

        for (index in 0..<size) {
            val commentGroup = items[index]
            val hasHeader = commentGroup.hasHeader
            val childCount = commentGroup.childrenCount

            if (hasHeader) {
                totalItems += 1
                if (position < totalItems) {
                    return 1
                }
            }

            totalItems += childCount
            if (position < totalItems) {
                return 3
            }

            if (commentGroup.hasFooter) {
                totalItems += 1
                if (position < totalItems) {
                    return 2
                }
            }
        }

        return 4
    }

    final override fun onAttachedToRecyclerView(
        recyclerView: RecyclerView
    ) {
        // Builds items on attach so counts and binds have section data from the first layout.
        rebuildSections()
    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val viewType = this.getViewType(position)
        val sectionIndex = this.getSectionForPosition(position)

        // Each kind gets its own click and long-click listeners and its subclass bind call; the
        // casts hold because onCreateViewHolder creates only CommentFooterViewHolder, and kind 4
        // binds nothing.
        when (viewType) {
            1 -> {
                holder.itemView.setOnClickListener(
                    HeaderClickListener(
                        this,
                        holder,
                        sectionIndex
                    )
                )
                holder.itemView.setOnLongClickListener(
                    HeaderLongClickListener(
                        this,
                        holder,
                        sectionIndex
                    )
                )
                this.onBindHeader(holder as CommentFooterViewHolder, sectionIndex)
            }

            2 -> {
                holder.itemView.setOnClickListener(HeaderClickListener(this, holder))
                holder.itemView.setOnLongClickListener(
                    HeaderLongClickListener(
                        this,
                        holder,
                        1,
                        0.toByte()
                    )
                )
                this.onBindFooter(holder as CommentFooterViewHolder, sectionIndex)
            }

            3 -> {
                val offset = this.getItemOffsetInSection(sectionIndex, position)
                holder.itemView.setOnClickListener(MenuClickListener(this, 1, holder))
                holder.itemView.setOnLongClickListener(
                    HeaderLongClickListener(
                        this,
                        holder,
                        2,
                        0.toByte()
                    )
                )
                this.onBindItem(holder as CommentFooterViewHolder, sectionIndex, offset)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 4) {
            val inflate: View = LayoutInflater.from(parent.context)
                .inflate(2131558984, parent, false)
            return CommentFooterViewHolder(
                inflate
            )
        } else {
            // The layout kind comes from currentPosition rather than viewType, so getItemViewType
            // must just have run for this row; viewType only reaches the subclass layout
            // callbacks.
            val inflate2: View = LayoutInflater.from(parent.context).inflate(
                when (this.getViewType(this.currentPosition)) {
                    1 -> getHeaderLayoutId(viewType)
                    2 -> getFooterLayoutId()
                    3 -> getItemLayoutId(viewType)
                    else -> 0
                }, parent, false
            )
            return CommentFooterViewHolder(
                inflate2
            )
        }
    }
}
