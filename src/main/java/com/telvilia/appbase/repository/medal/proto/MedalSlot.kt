/*
 * Holds one slot's index, lock state and lock icon; its SlotMedal stays reassignable after
 * construction.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class MedalSlot(
    val index: Int,
    val lock: Boolean,
    val lockIconUrl: String?,
    var simpleMedal: SlotMedal?
) : INetEntity
