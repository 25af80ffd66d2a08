/*
 * Reports whether user-defined message content passed verification, and any sensitive word found.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class VerifyUserDefinedMessageContentResult(
    val success: Boolean,
    val sensitiveWord: String?
) : INetEntity
