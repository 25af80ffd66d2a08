package com.telvilia.appbase.repository.sydatro.proto.json

import com.telvilia.net.request.entity.INetEntity

/*
* 进场特效特权对应的json格式
*/
data class PrivilegeJoinRoomEffect(
    val mediaUrl: String?,
    val animationType: Int,
    val iconUrl: String?
) : INetEntity
