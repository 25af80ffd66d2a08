package com.telvilia.vgo.module.medal.child

/**
 * The medal child list's row click listener: [onItemClick] gets the clicked row's position.
 */
interface MedalChildAdapterOnItemClickListener {
    fun onItemClick(position: Int?)
}
