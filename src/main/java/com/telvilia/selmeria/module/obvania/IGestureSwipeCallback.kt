package com.telvilia.selmeria.module.obvania

/**
 * A swipe on a broadcast banner view: dx and dy are the distances moved; true when the swipe is
 * taken (the banner is swiped away).
 */
interface IGestureSwipeCallback {
    fun onSwipe(dx: Float, dy: Float): Boolean
}
