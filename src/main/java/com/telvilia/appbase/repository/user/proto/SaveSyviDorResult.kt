/*
 * The result of a save: a success flag and an optional sensitive word.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SaveSyviDorResult(
    val success: Boolean,
    val sensitiveWord: String?
) : INetEntity
