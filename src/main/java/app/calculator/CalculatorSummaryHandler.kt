/*
 * Reacts to values pushed to a CountdownController, choosing its behaviour by kind. Kind 0 takes a
 * Boolean: true asks the scratch value to fetch a summary for the current room, while false stops
 * and hides the running countdown and calls cancelTimer. Any other kind takes a
 * RoomCalculatorSummary, inflates the timer view the first time, then starts a countdown or
 * schedules one for when a minute remains. Both branches read and write the controller's
 * countDownTimer, timer and timerTask fields.
 */
package app.calculator

import android.view.View
import android.widget.TextView
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary
import com.telvilia.selmeria.module.room.ChatRoomFragment
import java.util.Timer

/**
 * The casts in invoke throw ClassCastException if the argument's type does not match kind.
 */
class CalculatorSummaryHandler(val owner: CountdownController, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                val controller = this.owner
                val boolValue: Boolean = p1 as Boolean
                if (boolValue) {
                    // A missing viewModel, chatRoomLogic or roomId skips the fetch without any
                    // signal.
                    val roomId = controller.viewModel?.chatRoomLogic?.roomId
                    if (roomId != null) {
                        controller.scratch.value.fetchSummary(roomId)
                    }
                } else {
                    controller.countDownTimer?.let { timer ->
                        timer.cancel()
                        timer.textView.visibility = View.GONE
                    }
                    // Clearing this field matters because the summary branch returns early while
                    // countDownTimer is non-null.
                    controller.countDownTimer = null
                    controller.cancelTimer()
                }
            }
            else -> {
                val controller = this.owner
                val summary: RoomCalculatorSummary = p1 as RoomCalculatorSummary
                if (summary.roomCalculator?.type == 2) {
                    return
                }
                val stub = controller.holder
                // A stub still in the layout has not been inflated yet (inflating takes it out).
                if (stub != null && stub.parent != null) {
                    val rootView = stub.inflate()
                    val tvTimer = rootView.findViewById<TextView>(2131364509)
                    controller.mTextView = tvTimer
                }
                // A missing calculator yields 0, which falls outside both ranges below, so nothing
                // starts.
                val endTime = summary.roomCalculator?.endInMilliseconds ?: 0L
                var guard = controller.countDownTimer
                if (guard != null) {
                    return
                }
                // Within the last minute the countdown starts at once; otherwise a task starts it when one minute is left.
                if (endTime in 1..60000L) {
                    controller.startCountdown(endTime)
                } else if (endTime > 60000L) {
                    controller.cancelTimer()
                    // For example, endTime 90000 gives delay 30000, so the task runs when 60000
                    // remain.
                    val delay = endTime - 60000L
                    // The cast throws if host is not a ChatRoomFragment.
                    val host = (controller.host as ChatRoomFragment).activity
                    // Without an attached activity, no new Timer or task is created here.
                    if (host != null) {
                        controller.timer = Timer()
                        controller.timerTask = UiTimerTask(host, controller)
                    }
                    var scheduledTimer = controller.timer
                    if (scheduledTimer != null) {
                        scheduledTimer.schedule(controller.timerTask, delay)
                    }
                }
            }
        }
    }
}
