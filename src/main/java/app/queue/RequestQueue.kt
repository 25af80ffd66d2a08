package app.queue

import android.os.Handler
import android.os.HandlerThread

/** Runs posted work in order on one background thread named [name], at once or after a delay. */
class RequestQueue(name: String) {
    private val thread = HandlerThread(name).apply { start() }
    private val handler = Handler(thread.looper)

    fun post(task: Runnable) {
        handler.post(task)
    }

    fun schedule(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    fun cancel(task: Runnable) {
        handler.removeCallbacks(task)
    }

    fun close() {
        thread.quitSafely()
    }
}
