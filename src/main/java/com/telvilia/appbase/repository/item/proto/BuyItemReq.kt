package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 购买属性道具 请求
 */
data class BuyItemReq(
    val delta: Long,    // 购买数量
    val receiverId: Long,   // 接收者 userId
    val sysItemId: Long // 属性道具 id
) : INetEntity
