package com.telvilia.net.request.entity

import com.telvilia.net.request.userenv.UserEnv

/**
 * Body of a backend call: the typed payload and, when the call needs them, the user environment
 * and a request id (room calls tag each request with ServiceFactory.nextRequestId()).
 */
data class BaseRequest<out T>(
    val request: T,
    val userEnv: UserEnv? = null,
    val requestId: String? = null
) : INetEntity {
    constructor(request: T, requestId: String) : this(request, null, requestId)
}
