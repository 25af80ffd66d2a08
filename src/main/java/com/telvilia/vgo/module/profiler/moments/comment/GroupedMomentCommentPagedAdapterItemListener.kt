package com.telvilia.vgo.module.profiler.moments.comment

import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo

/**
 * Actions of the grouped moment comment list. [group] is the parent comment, [info] the comment
 * or reply the action is about (the parent itself for a parent row).
 */
interface GroupedMomentCommentPagedAdapterItemListener {
    /** Likes or unlikes [info]; [onSuccessCallback] runs with the result once the request succeeds. */
    fun onLikeClick(info: UserMomentCommentInfo, onSuccessCallback: (Any?) -> Unit)

    /** Starts a reply to [info]; [isReply] tells that [info] is itself a reply. */
    fun onReplyClick(group: UserMomentCommentInfo, info: UserMomentCommentInfo, isReply: Boolean)

    /** Loads the replies of [info] into [group]; [isLoadMore] appends to those loaded. */
    fun onReply(group: UserMomentCommentInfo, info: UserMomentCommentInfo, isLoadMore: Boolean)

    /** Opens the action menu of [info]. A list without a menu ignores it. */
    fun onMenuClick(group: UserMomentCommentInfo, info: UserMomentCommentInfo) {}

    /** A tap on the text of [info]. */
    fun onCommentClick(group: UserMomentCommentInfo, info: UserMomentCommentInfo) {}

    /** [info] under [group] changed (for example it was deleted or edited). */
    fun onCommentChanged(group: UserMomentCommentInfo, info: UserMomentCommentInfo) {}
}
