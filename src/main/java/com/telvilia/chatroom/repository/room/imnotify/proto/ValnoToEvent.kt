/*
 * Holds one valnoTo handed out in a room as a network entity: the giver's profile, the number
 * handed out, when it can be opened, and the room's ids. convertToChatRoomMessage turns the event
 * into a ChatRoomMessage of type 12 that keeps the whole event as typeData, so the message carries
 * both the giver's display data and the full event.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.chatroom.repository.room.proto.SpecialRelationTheme
import com.telvilia.net.request.entity.INetEntity

/**
 * Only openIn and isOpen are var, so they can change after the event is built; every other field
 * stays fixed.
 */
data class ValnoToEvent(
    val amount: Int,
    /**
     * valnoTo 发放者的头像
     */
    val faceImage: String,
    /**
     * valnoTo 发放的留言
     */
    val greetings: String,
    /**
     * valnoTo id
     */
    val valnoToId: Long,
    /**
     * valnoTo 发放者的昵称
     */
    val nickName: String,
    /**
     * valnoTo 发放的个数
     */
    val number: Int,
    /**
     * valnoTo 多久后可开启
     */
    var openIn: Long,
    /**
     * valnoTo 什么时间之后可开启
     */
    val openAt: Long,
    /**
     * 所在房间ID
     */
    val roomId: String,
    /**
     * valnoTo 所在房间的shortId
     */
    val shortId: String,
    /**
     * valnoTo 发放者的userId
     */
    val userId: Long,
    /**
     * valnoTo 发放者的userLevel
     */
    val userLevel: Int? = null,
    /**
     * valnoTo 发放者的徽章列表
     */
    val activeMedals: List<SimpleMedal>? = null,
    /**
     * valnoTo 发放者的wealthLevel
     */
    val wealthLevel: Int? = null,
    val type: Int = 0,
    /**
     * 是否是开启状态
     */
    var isOpen: Boolean = false,
    /**
     * 特殊亲密关系主题
     */
    val specialRelationTheme: SpecialRelationTheme? = null,
    /**
     * user特权list
     */
    val activePrivileges: List<UserPrivilege>? = null
) : INetEntity {
    fun convertToChatRoomMessage(): ChatRoomMessage {
        // The optional profile fields pass through as given, so a null level, medal list or theme
        // stays null in the message.
        return ChatRoomMessage(
            nickName = nickName,
            faceUrl = faceImage,
            userId = userId,
            type = 12,
            typeData = this,
            userLevel = userLevel,
            activeMedals = activeMedals,
            wealthLevel = wealthLevel,
            activePrivileges = activePrivileges,
            specialRelationTheme = specialRelationTheme
        )
    }
}
