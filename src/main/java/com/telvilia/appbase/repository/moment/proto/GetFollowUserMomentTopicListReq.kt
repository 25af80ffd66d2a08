/*
 * Network request entity with a page index and an optional version number.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFollowUserMomentTopicListReq(
    val pageIndex: Int,
    val version: Long?,
) : INetEntity
