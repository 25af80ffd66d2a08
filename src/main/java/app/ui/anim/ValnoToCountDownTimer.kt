/*
 * Counts down in one-second steps in one of two modes. Mode 0 shows the remaining time as days and
 * runs the optional PrivilegeAction at the end. Mode 1 serves a ValnoToComponent and shows
 * minutes. When it finishes, it clears the room's valnoTo state and calls onCountdownFinish. The
 * component constructor also sets up a request job that runs 5 seconds before the end.
 */
package app.ui.anim

import android.os.CountDownTimer
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.jaltarex.PrivilegeAction
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToComponent
import coroutines.CoroutineLauncher
import app.taltenor.ValnoToCallback
import valnoto.RequestValnoToJob
import app.util2.TimeUtils

class ValnoToCountDownTimer private constructor(
    millisInFuture: Long,
    val textView: TextView,
    val mode: Int,
    val payload: Any?
) : CountDownTimer(millisInFuture, 1000) {

    constructor(millisInFuture: Long, textView: TextView, action: PrivilegeAction?) : this(millisInFuture, textView, 0, action)

    constructor(component: ValnoToComponent, millisInFuture: Long, textView: TextView) : this(millisInFuture, textView, 1, component) {
        // The view is shown and the first pending event is read while holding the pendingEvents
        // lock. When more than 5000 ms remain, pendingEvents must hold at least one event.
        synchronized(component.pendingEvents) {
            textView.isVisible = true
            if (millisInFuture > 5000L) {
                val type = component.pendingEvents.first().type
                if (type == 2) {
                    with(component.getViewModel()) {
                        // For 12000 ms, the job is given 7000 ms, which is 5 seconds before the
                        // end. The job is stored on the view model, and it is started only when
                        // the first event has type 2.
                        job = CoroutineLauncher.launch(
                            viewModelScope,
                            null,
                            null,
                            RequestValnoToJob(millisInFuture - 5000L, ValnoToCallback(component, 3), null),
                            3
                        )
                    }
                }
            }
        }
    }

    override fun onFinish() {
        val target = payload
        val type = mode
        when (type) {
            0 -> {
                // A null action means the timer just ends with nothing run.
                if (target != null) (target as PrivilegeAction).invoke()
            }
            else -> {
                (target as ValnoToComponent)
                // The room state is cleared before the view model is told that the countdown
                // finished.
                with(target.getRoomViewModel().valnoToState) { clear() }
                target.getViewModel().onCountdownFinish()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val view = textView
        val type = mode
        when (type) {
            0 -> {
                view.text = TimeUtils.formatMillisToDaysTime(millisUntilFinished)
            }
            else -> {
                view.text = TimeUtils.formatMillisToMinuteTime(millisUntilFinished)
            }
        }
    }
}
