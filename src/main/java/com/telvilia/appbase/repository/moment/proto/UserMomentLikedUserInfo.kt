/*
 * Holds one user who liked a moment as a network entity: the like id, user id, avatar, gender,
 * nickname, and optional active medals and privileges.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

data class UserMomentLikedUserInfo(
    val likeId: Long,
    val userId: Long,
    val faceImage: String?,
    val gender: Int,
    val nickName: String?,
    val userActiveMedals: List<SimpleMedal>?,
    val userActivePrivileges: List<UserPrivilege>?,
) : INetEntity
