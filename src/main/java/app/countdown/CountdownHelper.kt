package app.countdown

import android.os.CountDownTimer
import android.view.View
import app.util2.TimeUtils

/**
 * Holds a countdown view ([owner]), the end time [timestamp] (millis) and the running timer
 * ([target], also read as [timer]).
 */
class CountdownHelper(val owner: View) {
    var timestamp: Long = 0L
    var target: Any? = null

    var timer: CountDownTimer?
        get() = target as CountDownTimer?
        set(value) {
            target = value
        }

    /** Time left until [timestamp], as "d Days hh:mm:ss"; zero once it has passed. */
    fun formatDuration(): String {
        val left = timestamp - System.currentTimeMillis()
        return TimeUtils.formatMillisToDaysTime(if (left > 0) left else 0L)
    }
}
