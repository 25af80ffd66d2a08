/*
 * Minimal medal shown in a slot; usable defaults to false and stays mutable.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class SlotMedal(
    val medalId: Long,
    val iconUrl: String?,
    var usable: Boolean = false
) : INetEntity
