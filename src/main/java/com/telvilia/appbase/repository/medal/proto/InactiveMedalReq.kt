/*
 * Request entity carrying a non-null Long medal id.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class InactiveMedalReq(
    val medalId: Long
) : INetEntity
