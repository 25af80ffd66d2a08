/*
 * Holds one user's join or leave change from a room notification, along with the profile, medals,
 * privileges, decorations and attribute map shown for that user. covertToChatRoomMessage turns the
 * record into a chat-room message. The attribute stored under key "5" decides whether the user is
 * shown as the mysterious man.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.user.UserAttribute
import com.telvilia.net.request.entity.INetEntity

data class ChangedUser(
    val userId: Long,
    val userName: String?,
    val userFace: String,
    val eventType: Int, // 1: join, 2: leave
    val userBroadcastUid: Int,
    val eventSubType: Int,
    val userLevel: Int,
    val userHeadWearAnimationType: Int? = null,
    val userHeadWearUrl: String? = null,
    val userMountAnimationType: Int? = null,
    val userMountUrl: String? = null,
    val userMountIconUrl: String? = null,
    val userActiveMedals: List<SimpleMedal>?,
    val userWealthLevel: Int,
    val userActivePrivileges: List<UserPrivilege>? = null,
    val userAttributeMap: Map<String, UserAttribute>?,
    val newUser: Boolean,
    val inUseMountRenderSettings: String?,
    val shortId: String?,
    val mark: Long = 0L,
) : INetEntity {

    @Target(AnnotationTarget.TYPE)
    annotation class JoinEvent

    @Target(AnnotationTarget.TYPE)
    annotation class LeaveType

    companion object {
        const val EVENT_JOIN: Int = 1
        const val EVENT_LEAVE: Int = 2

        // user leave subType
        const val LEAVE_SUB_TYPE_DEFAULT: Int = 0
        /**
         * Leave sub-types 1 to 5 are consecutive, but the client-inactive value below stands far
         * apart from them.
         */
        const val LEAVE_SUB_TYPE_NORMAL: Int = 1
        const val LEAVE_SUB_TYPE_KICKED: Int = 2
        const val LEAVE_SUB_TYPE_PING_TIMEOUT: Int = 3
        const val LEAVE_SUB_TYPE_SWITCH_ROOM: Int = 4
        const val LEAVE_SUB_TYPE_ROOM_DISABLED: Int = 5
        const val LEAVE_SUB_TYPE_CLIENT_INACTIVE: Int = 100001
    }

    /**
     * Copies only part of the record into a message of type 7, with newUser wrapped in
     * RoomUserEnterData. eventType, eventSubType, headwear and mount URL/animation fields are not
     * carried over.
     */
    fun covertToChatRoomMessage(): ChatRoomMessage {
        return ChatRoomMessage(
            nickName = userName,
            faceUrl = userFace,
            userId = userId,
            type = 7,
            typeData = RoomUserEnterData(newUser),
            userLevel = userLevel,
            activeMedals = userActiveMedals,
            wealthLevel = userWealthLevel,
            activePrivileges = userActivePrivileges,
            userMountIconUrl = userMountIconUrl,
            userAttributeMap = userAttributeMap,
            mark = mark
        )
    }

    /**
     * 获取神秘人信息
     */
    fun getMysteriousManInfo(): UserAttribute? {
        // Returns the attribute under key "5", or null when the map is null or that key is
        // missing.
        if (userAttributeMap != null) {
            val userAttribute = userAttributeMap["5"]
            if (userAttribute != null) {
                return userAttribute
            }
        }
        return null
    }

    /**
     * 判断神秘人是否展示
     */
    fun isMysteriousManOpen(): Boolean {
        // True whenever key "5" maps to a non-null attribute, whatever that attribute contains.
        return getMysteriousManInfo() != null
    }
}
