/*
 * Network entity wrapping a non-null list of multi-user game info records.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameInfosResult(
    val gameInfos: List<MultipleUserGameInfo>,
) : INetEntity
