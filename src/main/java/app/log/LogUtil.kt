/*
 * Logs messages at verbose, debug, info, warn and error levels to several sinks. Each non-empty
 * message first goes to ChatRoomProvider.logError with its Android priority number, from 2 for
 * verbose to 6 for error. Info, warn and error also go to Mars xlog once XlogHelper.xlogReady is
 * true. Finally each message goes to android.util.Log or the shared LogWriter, split by
 * splitMessage when longer than 512 characters.
 */
package app.log

import app.logging.LogWriter
import app.common.ChatRoomProvider
import android.text.TextUtils
import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object LogUtil {
    /**
     * This is the longest text passed to one sink call; longer messages are cut into pieces of
     * this size.
     */
    private const val MAX_LOG_LENGTH = 512
    val logger = LogWriter(1 shl 3)

    @JvmStatic
    fun appendStackTrace(msg: String, th: Throwable?): String {
        var message = msg
        th?.let {
            val stringWriter = StringWriter()
            it.printStackTrace(PrintWriter(stringWriter))
            val stringBuilder = StringBuilder()
            if (!TextUtils.isEmpty(msg)) {
                stringBuilder.append(msg).append("\n")
            }
            stringBuilder.append(stringWriter.toString())
            message = stringBuilder.toString()
        }
        return message
    }

    @JvmStatic
    fun debug(tag: String, msg: String): Int {
        // An empty message logs nothing and returns 0. A short message returns what Log.d returns;
        // a split one returns 1 if the summed results are positive, else 0.
        return if (!TextUtils.isEmpty(msg)) {
            ChatRoomProvider.logError(3, tag, msg, null)
            if (msg.length <= MAX_LOG_LENGTH) {
                Log.d("" + tag, msg)
            } else {
                var i = 0
                for (str in splitMessage(msg)) {
                    i += Log.d("" + tag, str)
                }
                i.let { if (it > 0) 1 else 0 }
            }
        } else 0
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        // Drops the result of logError, so callers get no return value.
        logError(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String): Int {
        return if (!TextUtils.isEmpty(msg)) {
            ChatRoomProvider.logError(4, tag, msg, null)
            if (XlogHelper.xlogReady) {
                com.tencent.mars.xlog.Log.i(tag, msg)
                XlogHelper.xlogAnalyzer?.recordLogSize(msg)
            }
            if (msg.length <= MAX_LOG_LENGTH) {
                Log.i("" + tag, msg)
            } else {
                var i = 0
                for (str in splitMessage(msg)) {
                    i += Log.i("" + tag, str)
                }
                i.let { if (it > 0) 1 else 0 }
            }
        } else 0
    }

    @JvmStatic
    fun logError(tag: String, msg: String): Int {
        return if (!TextUtils.isEmpty(msg)) {
            ChatRoomProvider.logError(6, tag, msg, null)
            if (XlogHelper.xlogReady) {
                com.tencent.mars.xlog.Log.e(tag, msg)
                XlogHelper.xlogAnalyzer?.recordLogSize(msg)
            }
            if (msg.length <= MAX_LOG_LENGTH) {
                logger.error(tag, msg)
            } else {
                var i = 0
                for (str in splitMessage(msg)) {
                    i += logger.error(tag, str)
                }
                i.let { if (it > 0) 1 else 0 }
            }
        } else 0
    }

    @JvmStatic
    fun logErrorWithTrace(tag: String, msg: String, th: Throwable?) {
        // Unlike the other levels, this forwards to ChatRoomProvider and xlog even when msg is
        // empty, and xlog gets only the throwable's toString, not its trace.
        ChatRoomProvider.logError(6, tag, msg, th)
        if (XlogHelper.xlogReady) {
            com.tencent.mars.xlog.Log.e(tag, "$msg [th]: $th")
            XlogHelper.xlogAnalyzer?.recordLogSize("$msg [th]: $th")
        }
        // Only the LogWriter output carries the full stack trace, split like any other long
        // message.
        val appended = appendStackTrace(msg, th)
        if (!TextUtils.isEmpty(appended)) {
            if (appended.length <= MAX_LOG_LENGTH) {
                logger.error(tag, appended)
            } else {
                for (str in splitMessage(appended)) {
                    logger.error(tag, str)
                }
            }
        }
    }

    @JvmStatic
    fun splitMessage(msg: String): ArrayList<String> {
        val list = ArrayList<String>()
        var start = 0
        while (start < msg.length) {
            val end = start + MAX_LOG_LENGTH
            list.add(
                if (end < msg.length) msg.substring(start, end)
                else msg.substring(start)
            )
            start = end
        }
        return list
    }

    @JvmStatic
    fun verbose(tag: String, msg: String) {
        // Like debug, verbose never writes to xlog; it also returns no result.
        if (!TextUtils.isEmpty(msg)) {
            ChatRoomProvider.logError(2, tag, msg, null)
            if (msg.length <= MAX_LOG_LENGTH) {
                Log.v("" + tag, msg)
            } else {
                for (str in splitMessage(msg)) {
                    Log.v("" + tag, str)
                }
            }
        }
    }

    @JvmStatic
    fun warn(tag: String, msg: String): Int {
        return if (!TextUtils.isEmpty(msg)) {
            ChatRoomProvider.logError(5, tag, msg, null)
            if (XlogHelper.xlogReady) {
                com.tencent.mars.xlog.Log.w(tag, msg)
                XlogHelper.xlogAnalyzer?.recordLogSize(msg)
            }
            if (msg.length <= MAX_LOG_LENGTH) {
                logger.warn(tag, msg)
            } else {
                var i = 0
                for (str in splitMessage(msg)) {
                    i += logger.warn(tag, str)
                }
                i.let { if (it > 0) 1 else 0 }
            }
        } else 0
    }
}
