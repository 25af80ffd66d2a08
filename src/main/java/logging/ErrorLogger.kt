package logging

import app.log.LogUtil

/**
 * Logs a prefixed value under a tag. logFailure gets the failed result twice (error and
 * throwable) and writes message followed by the throwable's text.
 */
object ErrorLogger {

    @JvmStatic
    fun logFailure(error: Any?, throwable: Any?, message: String, tag: String) {
        LogUtil.logError(tag, message + throwable)
    }

    @JvmStatic
    fun warn(value: Any?, prefix: String, tag: String) {
        LogUtil.warn(tag, prefix + value)
    }

    @JvmStatic
    fun info(value: Any?, prefix: String, tag: String) {
        LogUtil.info(tag, prefix + value)
    }

    @JvmStatic
    fun logValue(number: Int, prefix: String, tag: String) {
        LogUtil.debug(tag, prefix + number)
    }

    /** prefix, value and suffix in a builder the caller keeps appending to. */
    @JvmStatic
    fun concat(prefix: String, value: Any?, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun join(head: Any?, value: Any?, middle: String, tail: Any?): String =
        StringBuilder().append(head).append(value).append(middle).append(tail).toString()

    @JvmStatic
    fun withPrefix(value: Any?, prefix: String): String = prefix + value

    @JvmStatic
    fun newStringBuilder(prefix: String): StringBuilder = StringBuilder(prefix)

    @JvmStatic
    fun builderOf(text: String, suffix: String): StringBuilder = StringBuilder(text).append(suffix)

    /** Each index written in radix 36, the short form used for bundle keys. */
    @JvmStatic
    fun keysFor(vararg indexes: Int): Array<String> =
        Array(indexes.size) { Integer.toString(indexes[it], Character.MAX_RADIX) }
}
