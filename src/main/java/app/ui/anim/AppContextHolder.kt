package app.ui.anim

import android.graphics.drawable.AnimationDrawable

/**
 * The two runnables of a [ResultAnimWrapper] posted on its view: kind 0 starts the result
 * animation, any other kind stops it when its time is up.
 */
class AppContextHolder(private val wrapper: ResultAnimWrapper, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (wrapper.resultAnim as AnimationDrawable?)?.start()
            else -> wrapper.stopAnim()
        }
    }
}
