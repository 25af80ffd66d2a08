/*
 * Hosts the paged, grouped comment list of one moment, whose id comes from the momentId argument.
 * MomentCommentViewModel supplies the pages, the loading state and the moment info, and pages go
 * to MomentCommentAdapter, which rebuilds its groups on each new list. Replies are loaded on
 * demand and merged in by appendReplies, which edits the comment in place and notifies only the
 * affected rows instead of submitting a new list. refreshEnabled must be set before the view is
 * created, because it is read only in onViewCreated.
 */
package com.telvilia.vgo.module.moment.tabs.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.MomentCommentScrollListener
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import app.moment.comment.MomentCommentAdapter
import databinding.MomentCommentListBinding
import loading.MomentCommentViewModel

class MomentCommentListFragment : BaseFragmentV1<MomentCommentListBinding>() {
    var replyClickListener: CommentReplayClickListener? = null
    /**
     * Invoked with the moment info each time the view model publishes it, while the view is alive.
     */
    var replyCallback: ((Any?) -> Unit)? = null
    val viewModel: MomentCommentViewModel by viewModels()
    val adapter = MomentCommentAdapter(MomentCommentAdapter.DEFAULT_CONFIG as DiffUtil.ItemCallback<UserMomentCommentInfo>, 1)
        .apply {
            groups = ArrayList()
            // Every new paged list triggers rebuildGroups, which keeps the groups in step with the
            // lists submitted in onViewCreated.
            addPagedListListener { _, _ -> rebuildGroups() }
        }

    var refreshEnabled: Boolean = true

    fun appendReplies(commentId: Long, replies: List<UserMomentCommentInfo>) {

        // A snapshot of the current paged list; nothing happens when no list has been submitted
        // yet.
        val groups = adapter.currentList?.snapshot() ?: return

        val comment = adapter.currentList?.snapshot()?.find { it.commentId == commentId } ?: return
        val index = groups.indexOf(comment)
        comment.userMomentCommentInfos = replies
        // The comment count rises by one for each call, whatever the size of replies.
        comment.commentCount = comment.commentCount + 1

        // The group's row count before rebuilding, needed to work out which rows changed; it is 0
        // when the comment is not among the adapter's groups.
        val oldItemCount = if (index >= 0 && index < adapter.groups.size) {
            adapter.getGroupItemCount(index)
        } else {
            0
        }

        adapter.rebuildGroups()

        // 不刷新 分组 的头部 , notify child
        val start = if (index >= 0 && index < adapter.groups.size) {
            adapter.getItemOffset(index)
        } else {
            -1
        }

        val itemCount = adapter.getGroupItemCount(index)
        // Rows that existed before are notified as changed, and the difference is notified as
        // inserted or removed. For example, a group going from 3 to 5 rows changes 3 rows from
        // start and inserts 2 at start+3, while a group going from 5 to 2 changes 2 rows and
        // removes 3 at start+2.
        if (start >= 0) {
            val changedCount = minOf(oldItemCount, itemCount)
            if (changedCount > 0) {
                adapter.notifyItemRangeChanged(start, changedCount)
            }
            if (itemCount > changedCount) {
                adapter.notifyItemRangeInserted(start + changedCount, itemCount - changedCount)
            } else if (oldItemCount > changedCount) {
                adapter.notifyItemRangeRemoved(start + changedCount, oldItemCount - changedCount)
            }
        }

        // The moment's own comment count is also raised by one and handed to the view model's
        // update.
        viewModel.momentInfo.value?.let {
            it.commentCount = it.commentCount + 1
            viewModel.update(it)
        }
    }

    /** Loads the comments again from the first page, as pulling the list down does. */
    fun refresh() {
        viewModel.loadComments()
    }

    /**
     * Loads the replies of comment [commentId] after a reply to it was sent, so the new reply
     * shows under it; [onLoaded] hears the replies, and [onDone] runs once the load has ended.
     */
    fun loadComment(commentId: Long, onLoaded: androidx.lifecycle.Observer<Any?>, onDone: () -> Unit) {
        val comment = adapter.currentList?.snapshot()?.find { it?.commentId == commentId }
        val activity = activity
        // onDone runs on every path, including when the comment is not in the list or the fragment
        // has no activity.
        if (comment == null || activity == null) {
            onDone()
            return
        }
        lifecycleScope.launch {
            val replies = viewModel.loadReplies(activity, comment, false)
            // A null result skips both the merge and onLoaded, but onDone still follows.
            if (replies != null) {
                appendReplies(commentId, replies)
                onLoaded.onChanged(replies)
            }
            onDone()
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MomentCommentListBinding {
        return MomentCommentListBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            val isEnableRefresh = refreshEnabled
            refreshLayout.run {
                setEnableRefresh(isEnableRefresh)
                setOnRefreshListener {
                    viewModel.loadComments()
                }
            }

            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                // The item listener is created here with this fragment and adapter, so clicks
                // reach the fragment only once its view exists.
                adapter = this@MomentCommentListFragment.adapter.apply {
                    commentListener = MomentCommentItemListener(
                        this@MomentCommentListFragment,
                        this
                    )
                }
                addOnScrollListener(MomentCommentScrollListener(this@MomentCommentListFragment))
            }
        }

        viewModel.momentInfo.observe(viewLifecycleOwner) { momentInfo ->
            replyCallback?.invoke(momentInfo)
        }

        viewModel.comments.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding?.run {
                // The refresh indicator is stopped only when loading turns false.
                if (!it) {
                    refreshLayout.finishRefresh()
                }
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {

        }

        arguments?.run {
            val momentId = getLong("momentId", -1)
            // -1 marks a missing momentId argument, and in that case no comments are loaded.
            if (momentId != -1L) {
                viewModel.momentId = momentId
                viewModel.loadComments()
            }
        }
    }

    interface OnReplayClickListener
}
