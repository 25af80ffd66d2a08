/*
 * Declares a callback for a gift grid click, receiving the gift and a count string.
 */
package com.telvilia.selmeria.module.room.component.gift.grid

import com.telvilia.appbase.repository.gift.proto.SysGiftDto

/**
 * On item click listener
 *
 */
interface OnItemClickListener {
    fun onItemClick(gift: SysGiftDto, count: String)
}
