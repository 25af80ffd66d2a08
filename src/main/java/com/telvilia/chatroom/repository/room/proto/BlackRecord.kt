/*
 * Holds one block-list entry as an INetEntity, pairing a target user's profile with the profile of
 * the operating user.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Text profile fields are nullable and may be absent, while ids, genders and the four Long time
 * values are always present.
 */
data class BlackRecord(
    val userId: Long,
    val nickName: String?,
    val shortId: String?,
    val gender: Int,
    val faceImage: String?,
    val operationUserId: Long,
    val operationUserNickName: String?,
    val operationUserShortId: String?,
    val operationUserGender: Int,
    val operationUserFaceImage: String?,
    val createDate: Long,
    val blockTime: Long,
    val enableDate: Long,
    val remainingBlockTime: Long,
) : INetEntity
