package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取道具使用限制 响应
 */
data class GetUserItemUseLimitResult(
    val useCount: Int,          // 已使用的次数(当前周期内)
    val useCountLimit: Int      // 使用次数限制(当前周期)
) : INetEntity
