/*
 * A base adapter for paged lists. Positions inside the wrapped items go to subclass view holders,
 * and any other position goes to a load footer. Subclasses supply createItemViewHolder and
 * bindItemViewHolder. Lists arrive only through submitPagedList, which hands them to the
 * AsyncPagedListDiffer, while the override that takes a PagedList does nothing. The footer reads
 * loadState each time it binds, showing a progress bar while loading or an error text on error.
 */
package app.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffingListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.log.LogUtil
import androidx.paging.PagedList
import androidx.paging.AsyncPagedListDiffer
import app.list.ListLoadState
import binding.LoadFooterBinding

/**
 * 分页列表adapter
 */
abstract class BasePagedAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<in T>) :
    DiffingListAdapter<T, RecyclerView.ViewHolder>(diffCallback as DiffUtil.ItemCallback<T>, 1) {

    /**
     * This is read only when a footer row binds, so changing it redraws nothing until that row is
     * rebound, for example through notifyDataChanged.
     */
    var loadState = ListLoadState.DONE

    abstract fun bindItemViewHolder(holder: VH, position: Int)
    abstract fun createItemViewHolder(parent: ViewGroup): VH

    /**
     * Reading through AsyncPagedListDiffer.getItem also asks the paged list to load around this
     * position; a null result is a placeholder not yet loaded.
     */
    fun getItem(position: Int): T? = (d as AsyncPagedListDiffer<T>).getItem(position)

    /** The item at position, or null when position lies outside the wrapped items. */
    fun getItemOrNull(position: Int): T? =
        if (position in 0 until (d as AsyncPagedListDiffer<T>).itemCount) getItem(position) else null

    /** The paged list shown now; null before the first submit. */
    val pagedList: PagedList<T>?
        get() = (d as AsyncPagedListDiffer<T>).currentList

    /** Redraws every row, for item changes made in place. */
    fun notifyDataChanged() = notifyDataSetChanged()

    /**
     * This is the only entry point for lists; the null second argument means no callback runs once
     * the diff is committed.
     */
    fun submitPagedList(pagedList: PagedList<T>?) {
        (d as AsyncPagedListDiffer<T>).submitList(pagedList, null)
        LogUtil.debug("VgoPagedListAdapter", "submitList pagedList")
    }

    override fun k(): Int {
        val differ = d as AsyncPagedListDiffer<T>
        val count = differ.itemCount
        differ.itemCount
        return count
    }

    /**
     * With this left empty, a list passed here is silently dropped.
     */
    override fun I(pagedList: PagedList<T>?) {
        /**
         * 不开放submitList
         */
    }

    /**
     * For example, with 10 wrapped items, positions 0 to 9 are TYPE_ITEM and position 10 is
     * TYPE_FOOTER.
     */
    override fun m(position: Int): Int {
        return if (position < (d as AsyncPagedListDiffer<T>).itemCount) {
            TYPE_ITEM
        } else {
            TYPE_FOOTER
        }
    }

    /**
     * Only a GridLayoutManager already set on the RecyclerView gets the span lookup; a layout
     * manager set afterwards keeps its own.
     */
    override fun v(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = SpanSizeLookup(this, layoutManager)
        }
    }

    /**
     * This dispatches on the same type as m, so any non-item position must hold a holder made by
     * createLoadFooter or the cast fails. The footer views turn INVISIBLE rather than GONE, so
     * when loadState is DONE the footer keeps its size with both views hidden.
     */
    override fun w(holder: RecyclerView.ViewHolder, position: Int) {
        when (m(position)) {
            TYPE_ITEM -> {
                bindItemViewHolder(holder as VH, position)
            }

            else -> {
                (holder as LoadFooterViewHolder).binding.apply {
                    (secondary as ProgressBar).visibility =
                        if (loadState == ListLoadState.LOADING) View.VISIBLE else View.INVISIBLE
                    (tertiary as TextView).visibility =
                        if (loadState == ListLoadState.ERROR) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }

    /**
     * Any view type other than TYPE_ITEM builds a footer.
     */
    override fun y(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LogUtil.debug("VgoPagedListAdapter", "onCreateViewHolder viewType:$viewType")
        return if (viewType == TYPE_ITEM) {
            createItemViewHolder(parent)
        } else {
            createLoadFooter(parent)
        }
    }

    private fun createLoadFooter(parent: ViewGroup): LoadFooterViewHolder {
        val viewBinding = LoadFooterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        (viewBinding.tertiary as TextView).setOnClickListener { }
        return LoadFooterViewHolder(viewBinding)
    }

    /**
     * Distinct type ids keep item holders and footer holders in separate RecyclerView recycle
     * pools.
     */
    private companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }
}

/** The items a paged list has loaded so far (empty for none), safe to search while it keeps loading. */
fun <T : Any> PagedList<T>?.safeList(): List<T?> = this?.snapshot() ?: emptyList()
