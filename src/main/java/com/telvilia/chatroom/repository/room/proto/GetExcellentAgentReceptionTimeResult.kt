/*
 * Response entity holding one Long value, the current reception duration timestamp.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetExcellentAgentReceptionTimeResult(
    val currentReceptionDurationTimestamp: Long
) : INetEntity
