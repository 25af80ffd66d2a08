/*
 * Reply of the info call, which wraps a game that may be null.
 */
package com.telvilia.chatroom.repository.jallavio.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFingerGameInfoResult(
    val fingerGuessingGameInfo: FingerGameInfo?
) : INetEntity
