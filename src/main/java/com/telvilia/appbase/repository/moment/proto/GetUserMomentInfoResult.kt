package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @property userMomentInfo 用户动态基础信息
 *
 */
data class GetUserMomentInfoResult(
    val userMomentInfo: UserMomentInfo?
) : INetEntity
