/*
 * Counts down from millisInFuture in one-second ticks. Each tick writes the remaining time to
 * textView in minute format. At the end the optional callback is invoked, and a null callback is
 * allowed.
 */
package app.ui.anim

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import chat.ChatActivityMethodReference
import app.log.LogUtil
import app.util2.TimeUtils

class CallbackCountDownTimer(
    millisInFuture: Long,
    val textView: TextView,
    context: Context,
    val finishCallback: (() -> Any?)?
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        LogUtil.debug("yyy", "on finish")
        finishCallback?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        val formatted = TimeUtils.formatMillisToMinuteTime(millisUntilFinished)
        textView.text = formatted
    }
}
