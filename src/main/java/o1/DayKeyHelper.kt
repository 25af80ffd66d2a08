package o1

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Keys of per-day preferences: today's local date as yyyy_MM_dd, e.g. 2026_12_14. */
object DayKeyHelper {
    @JvmStatic
    fun todayKey(): String = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())
}
