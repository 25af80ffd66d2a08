package app.logging

import android.util.Log

/**
 * Writes log lines to logcat and returns what Log returns. flags is the value
 * LogUtil builds it with.
 */
class LogWriter(val flags: Int) {

    fun error(tag: String, msg: String): Int = Log.e(tag, msg)

    fun warn(tag: String, msg: String): Int = Log.w(tag, msg)

    fun info(tag: String, msg: String): Int = Log.i(tag, msg)
}
