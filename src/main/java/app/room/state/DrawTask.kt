package app.room.state

import android.view.View

/** Asks [view] to draw again. */
class DrawTask(private val view: View) : Runnable {
    override fun run() {
        view.invalidate()
    }
}
