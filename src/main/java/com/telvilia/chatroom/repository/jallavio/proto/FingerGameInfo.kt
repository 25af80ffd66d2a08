/*
 * One game as the info call returns it: its id, a numeric status, and a user's id with a nullable
 * short id, nickname and face image.
 */
package com.telvilia.chatroom.repository.jallavio.proto

import com.telvilia.net.request.entity.INetEntity

data class FingerGameInfo(
    val id: Long,
    val status: Int,
    val userId: Long,
    val userShortId: String?,
    val userNickName: String?,
    val userFaceImage: String?
) : INetEntity
