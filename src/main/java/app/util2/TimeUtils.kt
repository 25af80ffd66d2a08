/*
 * Turns durations in milliseconds or seconds into display strings, and epoch timestamps into date
 * strings. Duration methods build totals by integer division and then take remainders per unit, so
 * fractions are dropped, not rounded. Date methods use the default time zone. Only dateTimeFormat
 * is shared; the other methods build a formatter on each call.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

  @JvmField
  val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

  fun formatDateTime(milli: Long): String {
    val date = Date(milli)
    return dateTimeFormat.format(date)
  }

  fun formatSeconds(seconds: Long): String {
    val minuteDiff = seconds / 60
    val hourDiff = minuteDiff / 60
    val dayDiff = hourDiff / 24

    // Only the largest nonzero unit is shown: 90061 s gives "1 Days", 3700 s gives "1 Hours" and
    // 125 s gives "2 Minutes". Only spans under a minute reach the clock form, so 42 s gives
    // "00:00:42".
    return if (dayDiff > 0) {
      "$dayDiff Days"
    } else if (hourDiff > 0) {
      "${hourDiff % 24} Hours"
    } else if (minuteDiff > 0) {
      "${minuteDiff % 60} Minutes"
    } else {
      String.format(Locale.US, "%02d:%02d:%02d", hourDiff % 24, minuteDiff % 60, seconds % 60)
    }
  }

  fun formatMillisToDaysTime(milli: Long): String {
    val secondDiff = milli / 1000
    val minuteDiff = secondDiff / 60
    val hourDiff = minuteDiff / 60
    val dayDiff = hourDiff / 24
    // Example: 90061000 ms gives "1 Days 01:01:01".
    return "$dayDiff Days ${String.format(Locale.US, "%02d", hourDiff % 24)}:${String.format(Locale.US, "%02d", minuteDiff % 60)}:${String.format(
      Locale.US, "%02d", secondDiff % 60
    )}"
  }

  fun formatMillisToMinuteTime(milli: Long): String {
    val secondDiff = milli / 1000
    val minuteDiff = secondDiff / 60
    // Hours are dropped, so the minutes wrap: 3725000 ms gives "02:05".
    return String.format(Locale.US, "%02d:%02d", minuteDiff % 60, secondDiff % 60)
  }

  fun formatMillisToSecondTime(milli: Long): String {
    val secondDiff = milli / 1000
    return String.format(Locale.US, "%02d", secondDiff % 60)
  }

  fun formatMillisToHourTime(milli: Long): String {
    val secondDiff = milli / 1000
    val minuteDiff = secondDiff / 60
    val hourDiff = minuteDiff / 60
    val dayDiff = hourDiff / 24
    return when {
      dayDiff > 0 -> {
        "$dayDiff Days"
      }
      // Any positive span under an hour, even 500 ms, reports "1 Hours"; zero gives "0 Days".
      hourDiff == 0L -> {
        hourDiff.let {
          when {
            milli > 0 -> {
              "1 Hours"
            }
            else -> {
              "0 Days"
            }
          }
        }
      }
      else -> {
        "$hourDiff Hours"
      }
    }
  }

  fun formatMillisToDaysTimeTwo(milli: Long): String {
    val secondDiff = milli / 1000
    val minuteDiff = secondDiff / 60
    val hourDiff = minuteDiff / 60
    val dayDiff = hourDiff / 24
    return "${dayDiff}d ${String.format(Locale.US, "%02d", hourDiff % 24)}:${String.format(Locale.US, "%02d", minuteDiff % 60)}:${String.format(
      Locale.US, "%02d", secondDiff % 60
    )}"
  }

  fun formatMillisToMinuteTimeTwo(milli: Long): String {
    val secondDiff = milli / 1000
    val allTotalMinute = secondDiff / 60
    val hour = allTotalMinute / 60
    // From one hour upward the hours are shown, with a space after each colon; shorter spans use
    // the MM:SS form.
    return if (hour > 0) {
      String.format(
        Locale.US, "%02d: %02d: %02d", hour % 24, allTotalMinute % 60, secondDiff % 60
      )
    } else {
      formatMillisToMinuteTime(milli)
    }
  }

  fun getCurrentTimeDay(days: Int): String {
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    val calendar = Calendar.getInstance()
    // A negative days value moves backward, and add rolls across month and year ends.
    calendar.add(Calendar.DAY_OF_YEAR, days)

    return dateFormat.format(calendar.time)
  }

  fun splitToComponentTimes(milli: Long): LongArray {
    val secondDiff = milli / 1000
    val minuteDiff = secondDiff / 60
    // Hours are not wrapped at 24, so 90061000 ms gives [25, 1, 1].
    val hour = minuteDiff / 60
    val min = minuteDiff % 60
    val sec = secondDiff % 60

    return longArrayOf(hour, min, sec)
  }

  @JvmStatic
  fun isToday(mills: Long): Boolean {
    // Compares yyyy-MM-dd strings in the default time zone, so it tests for the same local
    // calendar day.
    return formatDate(mills) == formatDate(System.currentTimeMillis())
  }

  fun getDaysByMilli(time: Long): Long {
    val minuteDiff = (time / 1000) / 60
    val hour = minuteDiff / 60
    val day = hour / 24
    // Whole days are truncated, but any span from one second up to a day counts as 1: 5000 ms
    // gives 1 and 500 ms gives 0.
    return if (day > 0) {
      return day
    } else if ((time / 1000) > 0) {
      1
    } else 0
  }

  fun formatDate(milli: Long): String {
    val date = Date(milli)
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
  }

  fun formatDateTimeSeconds(milli: Long): String {
    val date = Date(milli)
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return dateTimeFormat.format(date)
  }
}
