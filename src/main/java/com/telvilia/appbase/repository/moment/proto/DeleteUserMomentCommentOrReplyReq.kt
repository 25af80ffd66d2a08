/*
 * Network request entity that names one comment by its moment id and comment id.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class DeleteUserMomentCommentOrReplyReq(
    val momentId: Long,
    val commentId: Long,
) : INetEntity
