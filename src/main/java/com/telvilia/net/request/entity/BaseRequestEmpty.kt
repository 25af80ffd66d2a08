package com.telvilia.net.request.entity

import com.telvilia.net.request.userenv.UserEnv

/**
 * Body of a backend call that has no payload, only the optional user environment.
 */
data class BaseRequestEmpty(
    val userEnv: UserEnv? = null
) : INetEntity
