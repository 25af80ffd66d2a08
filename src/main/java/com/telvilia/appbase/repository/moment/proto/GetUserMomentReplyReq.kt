/*
 * Request entity asking for replies under one comment, identified by commentId within momentId;
 * dataId may be null.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserMomentReplyReq(
    val commentId: Long,
    val momentId: Long,
    val dataId: Long?
) : INetEntity
