package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * PK广场
 */
class RoomPkSquareReq() : INetEntity
