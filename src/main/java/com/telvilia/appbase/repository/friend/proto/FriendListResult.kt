package com.telvilia.appbase.repository.friend.proto

import com.telvilia.net.request.entity.INetEntity

//get_friend_list_response
data class FriendListResult(
	val friendUsers: List<FriendUser>
) : INetEntity
