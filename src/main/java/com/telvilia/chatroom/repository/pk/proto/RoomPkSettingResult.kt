package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 房间PK设置
 */
data class RoomPkSettingResult(
    val minuteOptions: List<Int>?,

    val defaultMinutes: Int,

    val totalPkCount: Int,

    val winningRate: Int,

    val pkTotalScoreThreshold: Int,
) : INetEntity
