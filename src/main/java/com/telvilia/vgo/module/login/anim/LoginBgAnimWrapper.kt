package com.telvilia.vgo.module.login.anim

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The animated background of the sign-in screen (remote-config variant "1"): the background view
 * drifts slowly in scale and back, forever, while the screen is resumed. It pauses with the
 * screen and stops when the screen is destroyed.
 */
class LoginBgAnimWrapper(
    private val owner: LifecycleOwner,
    private val context: Context,
    private val view: View
) : DefaultLifecycleObserver {

    private var animator: ValueAnimator? = null

    /** Whether the screen is not resumed, so the drift must not run. */
    val paused: Boolean
        get() = !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /** The running drift, or null before the first start and after the screen is destroyed. */
    val animatorSet: ValueAnimator?
        get() = animator

    init {
        owner.lifecycle.addObserver(this)
    }

    /** Starts the drift, or resumes it where it paused. */
    fun onResume() {
        val current = animator
        if (current != null) {
            if (current.isPaused) current.resume()
            return
        }
        animator = ValueAnimator.ofFloat(1f, MAX_SCALE).apply {
            duration = DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val scale = it.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            start()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        animator?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        animator?.cancel()
        animator = null
        owner.lifecycle.removeObserver(this)
    }

    private companion object {
        const val MAX_SCALE = 1.15f
        const val DURATION_MS = 12_000L
    }
}
