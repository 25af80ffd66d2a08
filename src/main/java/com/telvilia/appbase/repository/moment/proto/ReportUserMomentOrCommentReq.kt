package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 举报动态或评论请求
 */
data class ReportUserMomentOrCommentReq(
    val momentId: Long,
    val commentId: Long?,
    val userId: Long
) : INetEntity
