/*
 * Holds one nullable room id, so callers must handle a missing value.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class DeleteKickOutBlackListResult(
    val roomId: String?
) : INetEntity
