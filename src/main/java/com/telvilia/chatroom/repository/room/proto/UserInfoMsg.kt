package com.telvilia.chatroom.repository.room.proto

import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.user.UserAttribute
import com.telvilia.net.request.entity.INetEntity

/**
 * The sender's profile as carried inside a custom room message (text or emotion).
 */
data class UserInfoMsg(
    val id: Long?,
    val shortId: String?,
    val nickName: String?,
    val faceImage: String?,
    val level: Int?,
    val wealthLevel: Int?,
    val activeMedals: List<SimpleMedal>?,
    val activePrivileges: List<UserPrivilege>?,
    val chatTheme: ChatTheme?,
    val specialRelationTheme: SpecialRelationTheme?,
    val newUser: Boolean = false,
    val userAttributeMap: Map<String, UserAttribute>?,
    val mark: Long = 0L
) : INetEntity
