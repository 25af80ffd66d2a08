package com.telvilia.chatroom.repository.`fun`.proto.calculator

import com.telvilia.net.request.entity.INetEntity

//用户收益
data class RoomCalculatorCharmSupportedInfo(
    val charmUser: RoomCalculatorUser?,//主播
    val supporters: List<RoomCalculatorUser>?,
) : INetEntity
