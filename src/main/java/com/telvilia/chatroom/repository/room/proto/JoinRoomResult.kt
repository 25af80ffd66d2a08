package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * <p>描述：用户加入房间返回结果/p>
 *
 * @property roomInfo               房间信息
 * @property broadcastToken         直播token
 * @property broadcastUid           直播用户ID
 * @property roomUser               成员信息
 * @property token                  token
 * */
data class JoinRoomResult(
    /**
     * <p>描述：房间信息</p>
     */
    var roomInfo: RoomInfo,
    /**
     * <p>描述：直播token</p>
     */
    val broadcastToken: String,
    /**
     * <p>描述：直播用户ID</p>
     */
    val broadcastUid: Int,
    /**
     * <p>描述：成员信息</p>
     */
    var roomUser: RoomUserToClient?,
    /**
     * <p>描述：token</p>
     */
    @Deprecated("")
    var token: String
) : INetEntity
