/*
 * Network entity with a user's id, profile image, nickname, gender and room presence.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class UserInformation(
    val userId: Long,
    val userInRoom: Boolean,
    val faceImage: String?,
    val nickName: String?,
    val roomId: String?,
    val gender: Int
) : INetEntity
