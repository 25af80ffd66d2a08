/*
 * Request body for activeRoomMedal, sending a roomId with a DorvoLia list.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class ActiveRoomMedalReq(
    val roomId: String,
    val medalSlots: List<DorvoLia>
) : INetEntity
