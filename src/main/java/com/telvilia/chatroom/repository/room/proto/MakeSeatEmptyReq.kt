package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * <p>描述：设置用户是观众，将其从麦位清空/p>
 *
 * @property seatPos                用户所在麦位
 * */
data class MakeSeatEmptyReq(
    /**
     * <p>描述：用户所在麦位</p>
     */
    val seatPos: Int
) : INetEntity
