package com.telvilia.appbase.repository.follow.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

/**
 * Network entity for one user in a follow list; nullable fields may be absent from the response.
 */
data class FollowUser(
    // 头像
    val faceImage: String?,
    // 关注记录id
    val followId: Long,
    // 性别
    val gender: Int,
    // 昵称
    val nickName: String?,
    // 用户id
    val userId: Long,
    // 个性签名
    val signature: String?,
    // 用户所在房间id
    val roomId: String?,
    // 用户生日
    val birthday: Long,
    // 用户账户等级
    val level: Int,
    // 是否还在线 true 还在线，false表示不再线
    val online: Boolean,
    // 勋章
    val activeMedals: List<SimpleMedal>?,
    // 用户财富等级
    val wealthLevel: Int,
    // 用户生效中的特权
    val activePrivileges: List<UserPrivilege>?,
    // 关注关系 0:无关系, 1:未关注, 2:已关注, 3:互相关注
    var concernStatus: Int,
    // 用户在房间中的麦位
    val seatType: Int
): INetEntity {
    /**
     * Values for concernStatus; 3 means the follow goes both ways, while 0 means no relation at
     * all, which differs from 1, not followed.
     */
    companion object {
        // 无关系
        const val CONCERN_STATUS_NONE = 0
        // 未关注
        const val CONCERN_STATUS_UNFOLLOWED = 1
        // 已关注
        const val CONCERN_STATUS_FOLLOWED = 2
        // 互相关注
        const val CONCERN_STATUS_CROSS = 3
    }
}
