/*
 * Profile data for one PK participant; pkScore is the only mutable field, and roomId is nullable.
 */
package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

data class PkUserInfo(
    val faceImage: String,

    val id: Long,

    val level: Int,

    val nickName: String,

    var pkScore: Long,

    val roomId: String?,

    val shortId: String,

    val wealthLevel: Int
) : INetEntity
