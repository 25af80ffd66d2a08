/*
 * Carries a single dataId that has no default but may be null.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetLatestUserMomentTopicListReq(
    val dataId: Long?
) : INetEntity
