package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * PK广场
 */
data class RoomPkSquareResult(
    val battlingList: List<PkSummary>,

    val waitingList: List<PkSummary>,
) : INetEntity
