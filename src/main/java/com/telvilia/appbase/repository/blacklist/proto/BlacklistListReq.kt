package com.telvilia.appbase.repository.blacklist.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 黑名单列表请求体
 */
data class BlacklistListReq(
    val dataId: Long
) : INetEntity
