/*
 * Request for a family's rank number. versionTimestamp defaults to 0 when it is not given.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFamilyRankNumReq(
    val familyId: Long,
    val versionTimestamp: Long = 0
) : INetEntity
