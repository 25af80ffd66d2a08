package com.telvilia.chatroom.repository.`fun`.proto.calculator

import com.telvilia.net.request.entity.INetEntity

//创建房间计算器请求
data class RoomCalculatorReq(
    val roomId: String,
    val minutes: Int? = null,//计算器时长
    val userId: Long? = null,
    val roomCalculatorType: Int? = null
) : INetEntity
