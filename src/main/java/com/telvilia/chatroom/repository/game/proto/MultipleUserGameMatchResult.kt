/*
 * Network entity holding a single expireIn value for a multi-user game match.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameMatchResult(
    val expireIn: Long,
) : INetEntity
