package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * A null prinoLiaData means there is no entry to show.
 */
data class GetMyPrinoLiaRankResponse(
    val prinoLiaData: PrinoLiaData?
) : INetEntity
