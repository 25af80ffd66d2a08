/*
 * Result wrapping an optional PkSummary, so callers must handle a null summary.
 */
package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomPkGetResult(
    val pkSummary: PkSummary?,
) : INetEntity
