package com.telvilia.appbase.repository.trace.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Request body for the ping; uuId may be omitted and defaults to null.
 */
data class TraceBehaviorRequest(
        val uuId: String? = null
) : INetEntity
