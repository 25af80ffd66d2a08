/*
 * Hands out lazily created Handlers for a background thread, an I/O thread and the main looper.
 * Each is built on first request and reused after that. Every creation path locks the object's
 * monitor, so concurrent first calls get one instance. getBackgroundHandler re-enters that lock
 * through getBackgroundThread, which the reentrant JVM monitor allows.
 */
package app.threading

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object HandlerThreads {

    private var ioThread: HandlerThread? = null
    private var ioHandler: Handler? = null
    internal var backgroundThread: HandlerThread? = null
    @JvmField
    var backgroundHandler: Handler? = null
    @JvmField
    var mainHandler: Handler? = null

    private fun ensureBackgroundThread(): HandlerThread =
        synchronized(this) {
            if (backgroundThread == null) {
                // start() must come before the looper is read, since a HandlerThread only returns
                // its looper once its thread is running.
                backgroundThread = HandlerThread("VgoBackgroundThread").apply { start() }
            }
            backgroundThread!!
        }

    private fun ensureIoThread(): HandlerThread =
        synchronized(this) {
            if (ioThread == null) {
                ioThread = HandlerThread("VgoIOThread").apply { start() }
            }
            ioThread!!
        }

    fun getBackgroundHandler(): Handler =
        synchronized(this) {
            if (backgroundHandler == null) {
                backgroundHandler = Handler(getBackgroundThread().looper)
            }
            backgroundHandler!!
        }

    fun getBackgroundThread(): HandlerThread = ensureBackgroundThread()

    @JvmStatic
    fun getIoHandler(): Handler =
        synchronized(this) {
            if (ioHandler == null) {
                ioHandler = Handler(ensureIoThread().looper)
            }
            ioHandler!!
        }

    fun getMainHandler(): Handler =
        synchronized(this) {
            if (mainHandler == null) {
                // Bound to the main looper, so posted tasks run on the UI thread whatever thread
                // first calls this.
                mainHandler = Handler(Looper.getMainLooper())
            }
            mainHandler!!
        }

    /** The background ("work") thread once started, else null. */
    val workHandlerThread: HandlerThread? get() = backgroundThread

    /** The I/O thread once started, else null. */
    val ioHandlerThread: HandlerThread? get() = ioThread

    /** Starts the background thread now instead of on first use. */
    fun initWorkHandlerThread() {
        ensureBackgroundThread()
    }

    /** Starts the I/O thread now instead of on first use. */
    fun initIoHandlerThread() {
        ensureIoThread()
    }
}
