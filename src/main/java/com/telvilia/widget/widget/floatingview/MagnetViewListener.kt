package com.telvilia.widget.widget.floatingview

/**
 * Events of a floating view that snaps to the screen edge.
 */
interface MagnetViewListener {
    fun onClick()

    fun onRemove()
}
