package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * <p>描述：离开房间结果/p>
 *
 * @property roomId                 房间ID
 * */
data class LeaveRoomResult(
    /**
     * <p>描述：房间ID</p>
     */
    var roomId: String
) : INetEntity
