/*
 * Wraps a nullable mutable list of UserWallData, so callers must handle a missing list.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserWallResult(
    val userWallDataList: MutableList<UserWallData>?,
) : INetEntity
