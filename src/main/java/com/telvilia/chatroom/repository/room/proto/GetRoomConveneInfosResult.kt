/*
 * Wraps a nullable list of room convene entries returned as one INetEntity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomConveneInfosResult(
    /**
     * 房间召集信息列表
     */
    val roomConveneInfos: List<RoomConveneInfo>?

) : INetEntity
