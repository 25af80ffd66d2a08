package datetime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date formatting for logs. */
object DateUtils {
    /** [timestamp] (epoch milliseconds) as local "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formatTimestamp(timestamp: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timestamp))
}
