/*
 * Network entity wrapping exactly one non-null multi-user game info record.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameInfoResult(
    val gameInfo: MultipleUserGameInfo,
) : INetEntity
