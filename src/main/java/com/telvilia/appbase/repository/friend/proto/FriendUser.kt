/*
 * One friends-list entry, combining profile, counts, online and seat state, medals, privileges,
 * follow status and pin flag. Its var fields can be updated in place.
 */
package com.telvilia.appbase.repository.friend.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

/**
 * Fields from birthday onward have no defaults, so every construction must supply them; the
 * earlier ones may be omitted.
 */
data class FriendUser(
    var concernsCount: Long = 0,//用户关注数（加粉丝时，当前用户concernsCount + 1）
    var faceImage: String? = null,
    // 当前用户粉丝数（加粉丝时，targetUser的followersCount + 1）
    var followersCount: Long = 0,
    var gender: Int = 0,//性别 1男 2女
    val id: Long? = null,
    var nickName: String? = null,
    var roomId: String? = null,
    var shortId: String? = null,
    var signature: String? = null,
    var targetComment: String? = null, // 个人备注
    var friendId: Long? = null, // 朋友id，目前等同于userId
    val birthday: Long,
    val level: Int,
    val online: Boolean,
    val activeMedals: List<SimpleMedal>?,
    val wealthLevel: Int,
    val activePrivileges: List<UserPrivilege>?,
    val seatType: Int, // 是否在坐，1-为在坐，0还是在台下
    var concernStatus: Int, // 0： 互不相关，所有关注状态统一说法：好友  1： 已关注，单向关注 ，2： 互相关注 3: 你已经同意他的申请，但他未关注你
    var topFlag: Boolean, // 是否置顶
    val lastChatTimestamp: Long?,
    val type: Int // 列表项类型
) : INetEntity {
    companion object {
        /**
         * Named value 3 for the type field.
         */
        const val TYPE_AUTO_BY_PASSIVE = 3
    }
}
