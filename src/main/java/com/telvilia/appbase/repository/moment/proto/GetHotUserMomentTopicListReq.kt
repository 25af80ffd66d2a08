/*
 * Carries a required page index and a version that may be null.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetHotUserMomentTopicListReq(
    val pageIndex: Int,
    val version: Long?
) : INetEntity
