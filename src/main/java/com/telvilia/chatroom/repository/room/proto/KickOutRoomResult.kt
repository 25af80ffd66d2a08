package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * <p>描述：将用户从房间里踢出房间返回结果/p>
 *
 * @property roomId                 房间id
 * */
data class KickOutRoomResult(
    /**
     * <p>描述：房间id</p>
     */
    var roomId: String
) : INetEntity
