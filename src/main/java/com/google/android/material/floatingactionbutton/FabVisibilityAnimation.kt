package com.google.android.material.floatingactionbutton

import android.animation.Animator

/**
 * The show/hide state of a floating action button [u]: [t] is the running animation
 * (0 none, 1 hiding, 2 showing) and [n] its animator, kept until the animation ends.
 */
class FabVisibilityAnimation(@JvmField val u: FloatingActionButton) {
    @JvmField
    var t: Int = 0

    @JvmField
    var n: Animator? = null
}
