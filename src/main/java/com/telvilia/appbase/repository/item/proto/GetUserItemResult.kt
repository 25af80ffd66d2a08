package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取用户道具列表 响应
 */
data class GetUserItemResult(
    val userItems: List<SysUserItem>?    // 用户道具列表
) : INetEntity
