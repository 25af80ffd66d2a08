/*
 * Response of the add and delete blacklist calls, carrying only a success flag.
 */
package com.telvilia.appbase.repository.blacklist.proto

import com.telvilia.net.request.entity.INetEntity

data class BlacklistResult(
    val success: Boolean
) : INetEntity
