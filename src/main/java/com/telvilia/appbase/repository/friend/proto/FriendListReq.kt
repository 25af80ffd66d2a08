package com.telvilia.appbase.repository.friend.proto

import com.telvilia.net.request.entity.INetEntity

//获取好友列表请求
//request
data class FriendListReq(
	val dataId: Long,
	val type: Int
) : INetEntity
