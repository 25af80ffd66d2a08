/*
 * Carries a seat position and a block flag, both mutable after construction.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SwitchSeatMicrophoneReq(
    var seatPos: Int,
    var block: Boolean
) : INetEntity
