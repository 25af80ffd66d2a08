package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * CheckAllowQueueForTheMicReq
 *
 * @property roomId room id
 */
data class CheckAllowQueueForTheMicReq(val roomId: String) : INetEntity
