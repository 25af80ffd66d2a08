package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * One user's share of an opened lucky bag.
 */
data class ValnoToResultInfo(
    val userId: Long,
    val userIsMysteryUser: Boolean = false
) : INetEntity
