/*
 * Carries a family's rank number as a non-null String.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFamilyRankNumResult(
    val rankNum: String
) : INetEntity
