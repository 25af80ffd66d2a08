/*
 * Shows a filterable, multi-selectable list of music items. setMusicInfos replaces the source list
 * and clears the selection; applyFilter then rebuilds displayList from items passing both the
 * selectable and search filters, refreshes the view and fires onDataChanged. The selection set is
 * shared by binding, selectAll and isAllSelected, and in select mode isAdd items get their own
 * icon and are left out of both.
 */
package app.music.select2

import android.view.ViewGroup
import views.ViewLookup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActionClickListener as ItemClickHandler
import app.media.effect.MusicSelectItemBinding
import app.userprofile.ProfilerLinkAction
import com.bumptech.glide.load.engine.i_2
import music.MusicInfo

class MusicSelectAdapter : RecyclerView.Adapter<MusicSelectViewHolder>() {
    /**
     * Unfiltered source list, replaced only by setMusicInfos; applyFilter derives displayList from
     * it.
     */
    private val infos = ArrayList<MusicInfo>()
    var displayList: List<MusicInfo> = emptyList()
    /**
     * Holds items by MusicInfo equality, so adding one twice keeps one entry; applyFilter alone
     * does not clear it.
     */
    val selectedItems = HashSet<MusicInfo>()

    /** 搜索过滤条件，null表示不过滤 */
    internal var searchFilter: ProfilerLinkAction? = null

    /** 额外过滤条件，null表示不过滤 */
    var selectableFilter: ((MusicInfo) -> Boolean)? = null

    /** 为true时 isAdd 项不计入全选 */
    var selectMode: Boolean = true

    var onDataChanged: (() -> Any?)? = null

    /** The list shown, after the filters. */
    val items: List<MusicInfo>
        get() = displayList

    /** The keyword of the active search; null when no search filters the list. */
    var searchKeyword: String? = null
        private set

    var itemClickListener: OnItemClickListener? = null

    /**
     * Returns a fresh copy in the HashSet's iteration order, not display order, so callers can
     * change it without touching the selection.
     */
    fun getSelectedItems(): ArrayList<MusicInfo> {
        val result = ArrayList<MusicInfo>()
        selectedItems.forEach { result.add(it) }
        return result
    }

    /** 列表为空时返回false；selectMode 下忽略 isAdd 项 */
    fun isAllSelected(): Boolean {
        if (displayList.isEmpty()) return false
        return if (selectMode) {
            displayList.all { it.isAdd || it in selectedItems }
        } else {
            displayList.all { it in selectedItems }
        }
    }

    /** selectMode 下跳过 isAdd 项 */
    fun selectAll() {
        selectedItems.clear()
        displayList.forEach {
            if (!selectMode) {
                selectedItems.add(it)
            } else if (!it.isAdd) {
                selectedItems.add(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Clearing the selection before filtering keeps items from the old data out of it.
     */
    fun setMusicInfos(infos: List<MusicInfo>) {
        a_2.j(infos.size, "setMusicInfos infos size: ", "MusicSelectAdapter")
        this.infos.clear()
        this.infos.addAll(infos)
        selectedItems.clear()
        applyFilter()
    }

    fun setSearchKeyword(keyword: String?) {
        // Does nothing when the keyword is empty and no search is active. Otherwise a non-empty
        // keyword builds a new search filter, while null or "" after a search drops it; either way
        // it refilters, clears the selection and notifies the listener.
        if (!keyword.isNullOrEmpty() || searchFilter != null) {
            searchFilter = if (!keyword.isNullOrEmpty()) ProfilerLinkAction(keyword, 3) else null
            searchKeyword = if (!keyword.isNullOrEmpty()) keyword else null
            applyFilter()
            selectedItems.clear()
            itemClickListener?.onItemClick()
        }
    }

    fun applyFilter() {
        displayList = infos.filter { item ->
            val selectable = selectableFilter?.invoke(item) ?: true
            // A missing filter, or a null search result, counts as a match; an item is shown only
            // when both checks pass.
            val search = searchFilter?.invoke(item) as Boolean? ?: true
            selectable && search
        }
        notifyDataSetChanged()
        onDataChanged?.invoke()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicSelectViewHolder {
        // 手动绑定子视图，缺少任一子视图时抛出异常
        val view = i_2.i(parent, 2131559121, parent, false)
        val layout = view as ConstraintLayout
        // Tracks the ID being looked up, so the exception names the first child that is missing;
        // each lookup runs only after the previous one succeeds.
        var missingId = 2131362356
        val childView = ViewLookup.findChildViewById<android.view.View>(2131362356, view)
        if (childView != null) {
            missingId = 2131363101
            val selectIcon = ViewLookup.findChildViewById(2131363101, view) as ImageView?
            if (selectIcon != null) {
                missingId = 2131364466
                val artistText = ViewLookup.findChildViewById(2131364466, view) as TextView?
                if (artistText != null) {
                    missingId = 2131364870
                    val nameText = ViewLookup.findChildViewById(2131364870, view) as TextView?
                    if (nameText != null) {
                        val binding = MusicSelectItemBinding(layout, childView, selectIcon, artistText, nameText)
                        return MusicSelectViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = displayList.size

    override fun onBindViewHolder(holder: MusicSelectViewHolder, position: Int) {
        holder.selectIcon.setImageResource(2131232690)
        holder.nameText.text = null
        holder.artistText.text = null
        holder.container.setOnClickListener(null)

        // Select mode gives isAdd items their own icon whatever the selection; other items show
        // whether selectedItems holds them.
        if (selectMode && displayList[position].isAdd) {
            holder.selectIcon.setImageResource(2131232688)
        } else if (selectedItems.contains(displayList[position])) {
            holder.selectIcon.setImageResource(2131232689)
        } else {
            holder.selectIcon.setImageResource(2131232690)
        }
        holder.nameText.text = displayList[position].title
        holder.artistText.text = displayList[position].artist

        // The handler gets the position as bound, this adapter and the holder.
        holder.container.setOnClickListener(
            ItemClickHandler(position, 4, this, holder)
        )
    }

    /** Told when the selection changes. */
    interface OnItemClickListener {
        fun onItemClick()
    }
}
