package com.telvilia.appbase.repository.trace.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Request body for the ping; uuId may be omitted and defaults to null.
 */
data class TraceBehaviorRequest(
        val uuId: String? = null,
        /** The trace's AES key and uuid, RSA-encrypted, sent until the server has confirmed it once. */
        val secretKeyPackage: String? = null,
) : INetEntity
