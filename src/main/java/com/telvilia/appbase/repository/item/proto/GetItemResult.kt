package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取道具列表 响应
 */
data class GetItemResult(
    val sysItems: List<SysItem>?    // 道具列表
) : INetEntity
