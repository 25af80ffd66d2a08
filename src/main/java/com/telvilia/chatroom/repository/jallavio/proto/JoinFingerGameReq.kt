package com.telvilia.chatroom.repository.jallavio.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 加入猜拳游戏
 *
 * @property creatorId 游戏创建者ID
 * @property fingerGuessingId 游戏ID
 * @property fingerType 用户的猜拳类型
 * @property roomId 房间ID
 */
data class JoinFingerGameReq(
    val creatorId: Long,
    val fingerGuessingId: Long,
    val fingerType: Int,
    val roomId: String
) : INetEntity
