package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @param userPropId 用户道具id
 * @param expireIn 过期时间
 */
data class GetUserInUsePropExpireInResult(
    val expireIn: Long,
    val userPropId: Long,
) : INetEntity
