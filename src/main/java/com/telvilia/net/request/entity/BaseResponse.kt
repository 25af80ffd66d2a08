package com.telvilia.net.request.entity

/**
 * Envelope of every backend answer: success flag, result payload, server code and message.
 */
data class BaseResponse<T>(
    val success: Boolean = false,
    val result: T? = null,
    val code: Int? = null,
    val message: String? = null
) : INetEntity
