package com.telvilia.appbase.repository.blacklist.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 黑名单操作请求体
 * @param targetUserId 目标用户id
 */
data class BlacklistReq(
    val targetUserId: Long
) : INetEntity
