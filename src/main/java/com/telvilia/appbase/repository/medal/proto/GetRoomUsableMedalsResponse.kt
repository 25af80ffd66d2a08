/*
 * Response entity holding a nullable list of SlotMedal entries, so callers must check for null
 * before iterating.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomUsableMedalsResponse(
    val roomMedals: List<SlotMedal>?
) : INetEntity
