package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 发送道具给用户 (可能是卡 可能是属性道具) 请求
 */
data class SendItemToUserReq(
    val itemId: Long,           // type==0时 sysItemId; type==1时 userSubItemId;
    val receiverId: Long,       // 接收者
    val type: Int,              // 发送类型 0:属性道具 1:卡道具
    val userSubItemId: Long,
) : INetEntity
