package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 房间PK设置请求
 */
class RoomPkSettingReq() : INetEntity
