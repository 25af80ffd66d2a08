package app.format

import app.util2.TimeUtils

/**
 * Text formats of the moment comment rows.
 */
object FormatUtils {
    /** Like counts above 9999 show as "9999+", as on the moment cards. */
    @JvmStatic
    fun doubleToLikeCountFormat(count: Long): String =
        count.takeIf { it <= 9999L }?.toString() ?: "9999+"

    /** Date and time of a comment, in [TimeUtils.formatDateTime]'s form. */
    @JvmStatic
    fun doubleToChatTimeFormat(timeMillis: Long): String = TimeUtils.formatDateTime(timeMillis)
}
