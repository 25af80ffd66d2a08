package com.telvilia.appbase.repository.friend.proto

import com.google.gson.Gson
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

/**
 * 添加好友系统消息
 *
 * @property changeType 变化类型
 * @property accountId 账户ID
 * @property timestamp 时间戳
 * @property userAId 用户A的用户ID
 * @property userANickname 用户A的昵称
 * @property userAFaceImage 用户A的头像
 * @property userAGender 用户A性别
 * @property userAActiveMedals 用户A的勋章列表
 * @property userBId 用户B的ID
 * @property relationType 好友关系类型
 * @property userAComment 用户A的留言，可能为null
 * @property hasRead 是否已读
 */

data class AddFriendSysMsgData(
	// 关系类型
    val relationType: Int,
    // 变化类型
	var changeType: Int,
	// 用户A的评论/留言
	val userAComment: String?,
	// 用户A的头像
	val userAFaceImage: String?,
	// 用户A的性别
	val userAGender: Int,
	// 用户A的勋章列表
	val userAActiveMedals: List<SimpleMedal>?,
	// 用户A的ID
	val userAId: Long,
	// 用户A的昵称
	val userANickname: String?,
	// 用户B的ID
	val userBId: String,

    // 是否已读
	var hasRead: Boolean = false,
	// 时间戳
	var timestamp: Long,
	// 账户ID
    var accountId: Long,
) : INetEntity {

    /**
     * Builds the stored message form; medals become one JSON string, and the fourth argument is
     * always passed as null here.
     */
    fun convertToAddFriendMsg() = run {
		// 勋章列表为空时传空字符串，否则序列化为JSON
		val activeMedal = if(userAActiveMedals.isNullOrEmpty().not()){
			// Only reached with a non-empty list; null and empty lists both give an empty string,
			// so readers cannot tell the two apart.
			Gson().toJson(userAActiveMedals)
		}else ""
        // Arguments are positional, so their order must match the AddFriendSysMsg constructor
        // exactly.
        AddFriendSysMsg(
            relationType,
            changeType,
            userAComment,
            null,
            userAFaceImage,
            userAGender,
			activeMedal,
			userAId,
            userANickname,
            userBId,
            hasRead,
            timestamp,
            accountId
        )
    }

}
