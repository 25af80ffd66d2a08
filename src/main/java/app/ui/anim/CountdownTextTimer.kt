/*
 * Runs as a one-second timer in one of two modes. Mode 0 counts down a fixed span on a TextView
 * and shows the text only within the last 60 seconds. Mode 1 asks for an unbounded run and works
 * out the remaining time from the wall clock against an end timestamp. It posts that value to the
 * view model until the end passes.
 */
package app.ui.anim

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import androidx.core.view.isVisible
import app.countdown.CountdownViewModel
import app.util2.TimeUtils

class CountdownTextTimer : CountDownTimer {

    constructor(millisInFuture: Long, textView: TextView, context: Context) : super(millisInFuture, 1000L) {
        mode = 0
        target = textView
        timeLimit = 60L
    }

    // Runs until the view model cancels it once the end time is reached
    constructor(endTime: Long, viewModel: CountdownViewModel) : super(Long.MAX_VALUE, 1000L) {
        mode = 1
        timeLimit = endTime
        target = viewModel
    }
    val mode: Int
    val target: Any
    val timeLimit: Long

    private fun clearState() {}

    private fun releaseState() {}

    override fun onFinish() {
        val type = mode
        when (type) {
            0 -> {

            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val type = mode
        when (type) {
            0 -> {
                // For 90500 ms left, posTime is 90, which is over 60, so the view is hidden. For
                // 59000 ms it is 59, so the view is shown. A limit of 0 would show the text for
                // the whole countdown.
                val posTime = millisUntilFinished / 1000L
                val textView = target as TextView
                val limit = timeLimit
                if (limit != 0L && posTime > limit) {
                    textView.isVisible = false
                } else {
                    textView.isVisible = true
                    textView.text = TimeUtils.formatSeconds(millisUntilFinished)
                }
            }
            else -> {
                // The remaining time comes from System.currentTimeMillis() and not from
                // millisUntilFinished, so a change to the device clock moves the countdown.
                val remaining = timeLimit - System.currentTimeMillis()
                val viewModel = target as CountdownViewModel
                if (remaining <= 0L) {
                    // When the end is reached, 0 is posted, the view model's timer is cancelled
                    // and then the view model's start is called, in that order.
                    with(viewModel.mutableResult) { postValue(0L) }
                    viewModel.timer?.cancel()
                    viewModel.start()
                } else {
                    with(viewModel.mutableResult) { postValue(remaining) }
                }
            }
        }
    }
}
