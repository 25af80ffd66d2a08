/*
 * Response entity holding a nullable list of SlotMedal entries, so callers must handle null before
 * iterating.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserUsableMedalsResponse(
    val userMedals: List<SlotMedal>?
) : INetEntity
