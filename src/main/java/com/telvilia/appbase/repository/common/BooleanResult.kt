/*
 * Wraps a single success flag returned as a network entity.
 */
package com.telvilia.appbase.repository.common

import com.telvilia.net.request.entity.INetEntity

data class BooleanResult(
    val success: Boolean
) : INetEntity
