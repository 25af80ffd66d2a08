package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * The dorvoLiaInfos list is nullable; a missing wall comes back as null rather than as an empty
 * list.
 */
data class GetUserMedalSlotInfoResult(
    val dorvoLiaInfos: List<MedalSlot>?
) : INetEntity
