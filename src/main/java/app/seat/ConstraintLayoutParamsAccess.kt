package app.seat

import androidx.constraintlayout.widget.ConstraintLayout

/*
 * Bridges the short compiled names under which SeatGridAdapter sets ConstraintLayout.LayoutParams
 * fields (P, Q, q) to the library's public fields. The names follow the order of the class's
 * public instance fields (a, b, ... z, A, ...): q is circleRadius (the medal icon sits on a circle
 * around the avatar), P and Q are matchConstraintMaxWidth and matchConstraintMaxHeight (the
 * ripple view's largest size).
 */

internal var ConstraintLayout.LayoutParams.P: Int
    get() = matchConstraintMaxWidth
    set(value) {
        matchConstraintMaxWidth = value
    }

internal var ConstraintLayout.LayoutParams.Q: Int
    get() = matchConstraintMaxHeight
    set(value) {
        matchConstraintMaxHeight = value
    }

@get:JvmName("getLowerQ") @set:JvmName("setLowerQ")
internal var ConstraintLayout.LayoutParams.q: Int
    get() = circleRadius
    set(value) {
        circleRadius = value
    }
