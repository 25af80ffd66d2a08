package app.task

import android.os.Handler
import android.os.HandlerThread

/** A worker thread and the handler that posts to it; either is null until the thread is made. */
class HandlerHolder {
    var thread: HandlerThread? = null
    var handler: Handler? = null
}
