/*
 * Receives a slot tap by its index, and the slot list after it changes.
 */
package com.telvilia.vgo.module.medal.slot

import java.util.ArrayList

interface MedalSlotAdapterMedalSlotListener {
    fun onSlotClick(index: Int)
    fun onSlotChanged(datas: ArrayList<String>)
}
