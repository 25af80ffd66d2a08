package app.logging

import android.util.Log

/**
 * Writes LogUtil's error and warn lines to logcat and returns what Log returns. flags is the value
 * LogUtil builds it with.
 */
class LogWriter(val flags: Int) {

    fun error(tag: String, msg: String): Int = Log.e(tag, msg)

    fun warn(tag: String, msg: String): Int = Log.w(tag, msg)
}
