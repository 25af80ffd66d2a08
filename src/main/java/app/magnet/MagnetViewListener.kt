package app.magnet

import android.view.View

/**
 * The listener of a floating view that snaps to the screen edge, also told when the view is put
 * back on a screen ([reStart]), so that it can start its animation again.
 */
interface MagnetViewListener : com.telvilia.widget.widget.floatingview.MagnetViewListener {
    fun reStart(view: View)
}
