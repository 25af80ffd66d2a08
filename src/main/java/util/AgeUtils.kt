package util

import java.text.DateFormat
import java.util.Calendar

/**
 * Full years from [birthMillis] to now, on this format's calendar (time zone); null without a
 * birthday or for one in the future.
 */
fun DateFormat.getAge(birthMillis: Long?): Int? {
    if (birthMillis == null) return null
    val now = (calendar.clone() as Calendar).apply { timeInMillis = System.currentTimeMillis() }
    val birth = (calendar.clone() as Calendar).apply { timeInMillis = birthMillis }
    if (birth.after(now)) return null
    var age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
    if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) ||
        (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) &&
            now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) age--
    return age
}
