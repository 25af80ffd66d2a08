package com.google.android.material.textfield

import android.animation.ValueAnimator
import com.google.android.material.internal.CheckableImageButton

/**
 * A text field's end icon: its button [button], the checked state [targetChecked] it settles on when its animation
 * ends, and the animator [fadeAnimator] that fades it.
 */
class EndIconFadeState(@JvmField val button: CheckableImageButton) {
    @JvmField
    var targetChecked: Boolean = false

    @JvmField
    var fadeAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
}
