/*
 * Carries the relation to another user; the helpers combine relationType with the flags, so an
 * auto-add check needs allowAutoAddAsFriend together with customer-service or coin-seller status.
 */
package com.telvilia.appbase.repository.friend.proto

import com.telvilia.net.request.entity.INetEntity

data class FriendRelationResult(
    //关系类型, 1-好友; 0-非好友
	val relationType: String,
    //是否有删除记录
	val hasDeletedRecord: Boolean,
	// 是否客服
	val customerService: Boolean = false,
	// 是否允许自动添加为好友
	val allowAutoAddAsFriend: Boolean = false,
	// 是否币商
	val coinSeller: Boolean = false
) : INetEntity {

	/**
	 * These values are compared as strings, so any other relationType makes both isFriend and
	 * isNotFriendAndNotDeleted return false.
	 */
	companion object {
		// 已添加好友
		const val RELATION_TYPE_IS_FRIEND = "1"
		// 没有添加好友
		const val RELATION_TYPE_NO_FRIEND = "0"
	}

	/**
	 * 不是好友并且没有删除记录
	 */
	fun isNotFriendAndNotDeleted() = relationType == RELATION_TYPE_NO_FRIEND && !hasDeletedRecord

	/**
	 * 是否为好友
	 */
	fun isFriend() = relationType == RELATION_TYPE_IS_FRIEND

	/**
	 * 允许自动添加客服为好友
	 */
	fun isAllowAutoAddAsFriendCs() = customerService && allowAutoAddAsFriend

	/**
	 * 允许自动添加币商为好友
	 */
	fun isAllowAutoAddAsFriendCoinSeller() = coinSeller && allowAutoAddAsFriend

}
