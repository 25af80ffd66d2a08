package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @property userMomentLikeInfos 动态点赞列表
 *
 */
class GetUserMomentLikeListResult(
    val userMomentLikeInfos: List<UserMomentLikedUserInfo>?
) : INetEntity
