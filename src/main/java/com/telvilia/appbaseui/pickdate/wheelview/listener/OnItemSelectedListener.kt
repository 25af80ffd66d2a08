package com.telvilia.appbaseui.pickdate.wheelview.listener

/**
 * Told the index of the item a wheel settled on.
 */
fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
