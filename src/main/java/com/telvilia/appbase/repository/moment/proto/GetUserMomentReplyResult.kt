package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @property hotCommentCount 热评条数
 * @property userMomentCommentInfos 动态评论列表
 *
 */
data class GetUserMomentReplyResult(
    val hotCommentCount: Int,
    val userMomentCommentInfos: List<UserMomentCommentInfo>?
) : INetEntity
