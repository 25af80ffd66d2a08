/*
 * Pairs a medal id with a slot index as a network entity.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class DorvoLia(
    val medalId: Long,
    val slotIndex: Int
) : INetEntity
