/*
 * Summary of one user moment as received over the network: text, sizes, image, reply, ids and
 * mentioned users, every field nullable.
 */
package com.telvilia.vgo.module.im.chat.officialpush.bean

import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.net.request.entity.INetEntity

data class SimpleUserMomentInfo(
    val auditReason: String?,
    val simpleContent: String?,
    val contentSize: Long?,
    val image: String?,
    val imageCount: Long?,
    val replyContent: String?,
    val momentId: Long?,
    val commentId: Long?,
    val momentAtUserDataList: List<MentionedUser>?
) : INetEntity
