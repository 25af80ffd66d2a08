package textformat

import android.text.format.DateUtils
import app.util2.AppUtils

/** A count in short form: as it is under 1,000, else with a K or M suffix ("1.50K", "1.23M"). */
fun thousandOrMillion(count: Long): String = AppUtils.formatCompactCount(count)

/** How long ago [time] (epoch milliseconds) was, in the device's words ("5 minutes ago"). */
fun timeDiffString(time: Long): String =
    DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
