package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取道具使用限制 请求
 */
data class GetUserItemUseLimitReq(
    val itemId: Long,
    val roomId: String
) : INetEntity
