package com.telvilia.vgo.module.gifthonorwall.sub.naming

import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary

/**
 * Told which named gift of the naming list was tapped.
 */
interface `NamingGiftAdapter$ItemClickListener` {
    fun onNamingGiftClick(gift: NamedGiftSummary)
}
