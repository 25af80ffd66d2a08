/*
 * Holds the non-null profile of one user in a kick event, as operator or target.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class KickUserInfo(
    val id: Long,
    val shortId: String,
    val faceImage: String,
    val nickName: String,
    val level: Int,
    val wealthLevel: Int
) : INetEntity
