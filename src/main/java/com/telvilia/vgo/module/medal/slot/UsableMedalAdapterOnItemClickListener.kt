package com.telvilia.vgo.module.medal.slot

import com.telvilia.appbase.repository.medal.proto.SlotMedal

/**
 * A medal of the usable medal picker was tapped.
 */
interface UsableMedalAdapterOnItemClickListener {
    fun onItemClick(medal: SlotMedal)
}
