/*
 * Carries one player's profile and state in a multi-user game as a network entity, with identity,
 * levels, medals and themes.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.chatroom.repository.room.proto.ChatTheme
import com.telvilia.chatroom.repository.room.proto.SpecialRelationTheme
import com.telvilia.net.request.entity.INetEntity

/**
 * Only userActivePrivileges defaults to null; every other field must be given, though face, name,
 * medals and themes accept null.
 */
data class MultipleUserGameUser(
    val gameRole: Int,
    val userFace: String?,
    val userGender: Int,
    val userId: Long,
    val userLevel: Int,
    val userWealthLevel: Int,
    val userName: String?,
    val userActiveMedals: List<SimpleMedal>?,
    val userActivePrivileges: List<UserPrivilege>? = null,
    val userChatTheme: ChatTheme?,
    val specialRelationTheme: SpecialRelationTheme?,
    val status: Int,
) : INetEntity
