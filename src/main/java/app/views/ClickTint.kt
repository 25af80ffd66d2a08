package app.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.view.setOnSafeClickListener

/**
 * Makes the view clickable with a pressed tint: it dims while touched and runs [action] on a
 * (debounced) click.
 */
@SuppressLint("ClickableViewAccessibility")
fun <R> View.clickTint(action: (View) -> R) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        false
    }
    setOnSafeClickListener(action)
}
