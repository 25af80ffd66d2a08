/*
 * Network response carrying a nullable code, a Long expireIn and a nullable appId.
 */
package com.telvilia.chatroom.repository.game.proto.thrid

import com.telvilia.net.request.entity.INetEntity

data class GetSudCodeResult(
    val code: String?,
    val expireIn: Long,
    val appId: String?,
) : INetEntity
