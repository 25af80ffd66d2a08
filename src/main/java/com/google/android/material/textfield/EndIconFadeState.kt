package com.google.android.material.textfield

import android.animation.ValueAnimator
import com.google.android.material.internal.CheckableImageButton

/**
 * A text field's end icon: its button [c], the checked state [j] it settles on when its animation
 * ends, and the animator [p] that fades it.
 */
class EndIconFadeState(@JvmField val c: CheckableImageButton) {
    @JvmField
    var j: Boolean = false

    @JvmField
    var p: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
}
