package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * The roomDorvoLiaInfos list is nullable; treat null the same as an empty medal wall before
 * iterating.
 */
data class GetRoomMedalSlotInfoResult(
    val roomDorvoLiaInfos: List<MedalSlot>?
) : INetEntity
