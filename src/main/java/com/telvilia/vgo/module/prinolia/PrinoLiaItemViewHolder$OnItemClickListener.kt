package com.telvilia.vgo.module.prinolia

import com.telvilia.appbase.repository.rank.proto.PrinoLiaData

/**
 * Click on a row's sender (isFrom true) or receiver avatar.
 */
interface `PrinoLiaItemViewHolder$OnItemClickListener` {
    fun onItemClick(item: PrinoLiaData, isFrom: Boolean)
}
