/*
 * Network request for a comment on a moment, where replyId and toUserId may be null and mentions
 * default to null.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class CommentOrReplyUserMomentReq(
    val momentId: Long,
    val content: String?,
    val mediaUrl: String?,
    val animationType: Int?,
    val replyId: Long?,
    val toUserId: Long?,
    val momentAtUserDataList: List<MentionedUser>? = null,
) : INetEntity
