/*
 * Holds an optional comment and a target user ID or a set of IDs, all nullable.
 */
package com.telvilia.appbase.repository.friend.proto

import com.telvilia.net.request.entity.INetEntity

data class FriendReq(
	// 评论（留言）
	val comment: String?,
    //目标用户ID
	val targetUserId: Long?,
	//目标用户ID集合
	val targetUserIds: Set<Long>? = null
) : INetEntity
