package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 点赞评论或回复请求
 */
data class LikeCommentOrReplyReq(val commentId: Long, val momentId: Long) : INetEntity
