package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取道具列表 请求
 */
data class GetItemReq(
    val types: List<Int> // 道具类型数组
) : INetEntity
