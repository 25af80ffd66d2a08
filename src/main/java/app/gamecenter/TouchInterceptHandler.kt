/*
 * Decides, for touches on the game center's touch layout, whether the parent may intercept them.
 * Touches inside the visible profile frame or the banner's root view are left alone. Otherwise a
 * down blocks interception, and a move blocks it only after more than 20 pixels of vertical
 * travel.
 */
package app.gamecenter

import android.graphics.Rect
import android.view.MotionEvent

import app.binding2.GameCenterBinding
import app.binding2.ProfileBinding2

import com.telvilia.widget.widget.CustomConstraintLayout

import kotlin.math.abs

class TouchInterceptHandler(
    private val binding: GameCenterBinding,
    private val fragment: GameCenterFragment
) : CustomConstraintLayout.TouchEventHandler {

    private var downY: Float? = null

    override fun onTouchEvent(motionEvent: MotionEvent?) {
        motionEvent ?: return
        // A new gesture clears downY before the region checks, so a down inside the profile or
        // banner leaves no stale start point.
        if (motionEvent.action == MotionEvent.ACTION_DOWN) downY = null
        val frameProfile = binding.frameProfile
        val isInProfile =
            Rect()
                .apply { frameProfile.getGlobalVisibleRect(this) }
                .contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())
        if (isInProfile) return
        val isInBanner =
            fragment.binding?.banner?.rootView
                ?.let {
                    Rect()
                        .apply { it.getGlobalVisibleRect(this) }
                        .contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())
                }
                ?: false
        if (isInBanner) return
        with(motionEvent) {
            val view = binding.touchLayout
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = y
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // If the down was skipped, the first move becomes the start point; with a
                    // start at y=100, a move to 125 blocks interception and a move to 115 allows
                    // it.
                    if (downY == null) {
                        downY = y
                    }
                    view.parent.requestDisallowInterceptTouchEvent(abs(y - downY!!) > 20)
                }
            }
        }
    }
}
