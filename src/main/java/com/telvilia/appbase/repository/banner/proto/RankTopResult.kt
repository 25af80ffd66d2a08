/*
 * Response entity wrapping nullable RankTop3Info; callers must handle its absence.
 */
package com.telvilia.appbase.repository.banner.proto

import com.telvilia.net.request.entity.INetEntity

data class RankTopResult(
    val rankTop3Info: RankTop3Info?
) : INetEntity
