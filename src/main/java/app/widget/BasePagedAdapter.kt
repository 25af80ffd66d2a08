package app.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.S_2
import androidx.recyclerview.widget.DiffUtil
import app.log.LogUtil
import app.paging.MedalItemEvent
import androidx.paging.AsyncPagedListDiffer as PagedListWrapper
import app.list.ListLoadState
import binding.LoadFooterBinding

/**
 * 分页列表adapter
 */
abstract class BasePagedAdapter(diffCallback: DiffUtil.ItemCallback<MedalItemEvent>) :
    S_2<MedalItemEvent, RecyclerView.ViewHolder>(diffCallback, 1) {

    val loadState = ListLoadState.DONE

    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    abstract fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * The list goes straight to the wrapper with a null callback, since I() ignores submissions.
     */
    fun submitPagedList(pagedList: MedalItemEvent?) {
        (d as PagedListWrapper<MedalItemEvent>).submitList(pagedList, null)
        LogUtil.debug("VgoPagedListAdapter", "submitList pagedList")
    }

    /**
     * The count is only the wrapped items, so the footer type from m() is never reached through
     * this count.
     */
    override fun k(): Int {
        val differ = d as PagedListWrapper<MedalItemEvent>
        val count = differ.itemCount
        differ.itemCount
        return count
    }

    /**
     * Deliberately empty, so submitPagedList is the only way to change the list.
     */
    override fun I(pagedList: MedalItemEvent?) {
        /**
         * 不开放submitList
         */
    }

    override fun m(position: Int): Int {
        return if (position < (d as PagedListWrapper<MedalItemEvent>).itemCount) {
            TYPE_ITEM
        } else {
            TYPE_FOOTER
        }
    }

    /**
     * Grid layouts get a span lookup tied to this adapter so footer rows can be sized apart from
     * items.
     */
    override fun v(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.y1(SpanSizeLookup(this, layoutManager))
        }
    }

    override fun w(holder: RecyclerView.ViewHolder, position: Int) {
        when (m(position)) {
            TYPE_ITEM -> {
                bindItemViewHolder(holder, position)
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

    private companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }
}
