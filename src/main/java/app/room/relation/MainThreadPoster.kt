/*
 * Posts a DelayedTask carrying the loading dialog to the main looper, and skips it when the
 * activity is finishing or destroyed.
 */
package app.room.relation

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.countdown.DelayedTask
import app.ui.dialog.LoadingDialog
import app.threading.HandlerThreads

object MainThreadPoster {
    fun postIfAlive(activity: FragmentActivity, callback: LoadingDialog) {
        if (activity.isFinishing || activity.isDestroyed) return
        // The shared main-thread handler is created on first use.
        val handler = synchronized(HandlerThreads::class.java) {
            if (HandlerThreads.mainHandler == null) {
                HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
            }
            HandlerThreads.mainHandler!!
        }
        handler.post(DelayedTask(19, callback))
    }
}
