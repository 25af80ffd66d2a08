package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * The bag just opened, with the amount the opener got.
 */
data class OpenValnoToResult(
    val openValnoToInfo: ValnoToInfo
) : INetEntity
