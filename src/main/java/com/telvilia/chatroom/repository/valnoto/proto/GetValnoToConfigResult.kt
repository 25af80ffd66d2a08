/*
 * Response with separate room and world configs, either of which may be null.
 */
package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.net.request.entity.INetEntity

data class GetValnoToConfigResult(
    val roomValnoToConfig: ValnoToConfig?,
    val worldValnoToConfig: ValnoToConfig?,
) : INetEntity
