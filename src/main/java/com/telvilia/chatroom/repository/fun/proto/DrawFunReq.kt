/*
 * Request body for the big-or-small endpoint.
 */
package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * roomId is private, so callers set it but cannot read it back.
 */
internal data class DrawFunReq(
    private val roomId: String,
) : INetEntity
