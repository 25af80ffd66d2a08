/*
 * Response entity holding a list of BlackRecord entries that may be null, so callers must handle
 * null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetKickOutBlackListResult(
    val roomKickOutBlackUserRecordList: List<BlackRecord>?
) : INetEntity
