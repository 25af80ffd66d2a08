/*
 * Update reply holding a success flag and an optional sensitiveWord string.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class UpdateUserGameInfoResult(
    val success: Boolean,
    val sensitiveWord: String?
) : INetEntity
