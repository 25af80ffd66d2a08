/*
 * Passes clicks from the grouped comment list on to MomentCommentListFragment. A like goes to the
 * fragment's view model together with a callback holder, and a reply click goes to the fragment's
 * replyClickListener. Menus and reply loading run as coroutines in the fragment's lifecycle scope,
 * and both return quietly when the fragment has no activity.
 */
package com.telvilia.vgo.module.moment.tabs.comment

import androidx.lifecycle.lifecycleScope
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.vgo.module.profiler.moments.comment.GroupedMomentCommentPagedAdapterItemListener
import app.moment.comment.MomentCommentAdapter
import app.dispatch3.MultiActionHolder as CommentLikeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MomentCommentItemListener(
    val fragment: MomentCommentListFragment,
    val adapter: MomentCommentAdapter,
) : GroupedMomentCommentPagedAdapterItemListener {

    override fun onLikeClick(
        info: UserMomentCommentInfo,
        onSuccessCallback: (Any?) -> Unit,
    ) {
        // The comment's current liked flag is passed along with its id; the holder bundles info
        // with the caller's success callback for the result.
        fragment.viewModel.loadCommentLike(
            info.commentId,
            info.liked,
            CommentLikeCallback(info, onSuccessCallback)
        )
    }

    override fun onReplyClick(group: UserMomentCommentInfo, info: UserMomentCommentInfo, isReply: Boolean) {
        fragment.replyClickListener?.replyHandler(group, info)
    }

    /**
     * The menu of [info], a comment or a reply under [group]: delete for its author or the moment's,
     * report for everyone else (CommentMenuCoroutine; a reply's delete takes it out of its group).
     */
    override fun onMenuClick(group: UserMomentCommentInfo, info: UserMomentCommentInfo) {
        val activity = fragment.activity ?: return
        // info !== group compares references, so info counts as a reply only when it is a
        // different object from its group's top comment.
        fragment.lifecycleScope.launch { loading.CommentMenuCoroutine(info, fragment, activity, info !== group, group).run() }
    }

    override fun onReply(
        group: UserMomentCommentInfo,
        info: UserMomentCommentInfo,
        isLoadMore: Boolean,
    ) {
        val activity = fragment.activity ?: return
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val replies = fragment.viewModel.loadReplies(activity, info, isLoadMore)
                ?: return@launch
            // Replies are merged under group.commentId, the top-level comment, even when info is a
            // nested reply; a null result from loadReplies leaves the list untouched.
            fragment.appendReplies(group.commentId, replies)
        }
    }

}
