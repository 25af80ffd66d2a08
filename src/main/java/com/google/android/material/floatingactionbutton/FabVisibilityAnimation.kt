package com.google.android.material.floatingactionbutton

import android.animation.Animator

/**
 * The show/hide state of a floating action button [button]: [animState] is the running animation
 * (0 none, 1 hiding, 2 showing) and [animator] its animator, kept until the animation ends.
 */
class FabVisibilityAnimation(@JvmField val button: FloatingActionButton) {
    @JvmField
    var animState: Int = 0

    @JvmField
    var animator: Animator? = null
}
