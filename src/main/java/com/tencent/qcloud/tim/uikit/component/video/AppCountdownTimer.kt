package com.tencent.qcloud.tim.uikit.component.video

import android.os.CountDownTimer
import android.widget.TextView
import app.countdown.CountdownHelper
import app.event.Event
import app.velnevan.InactiveConditionWatcher
import sydatro.SydatroViewModel
import app.util2.TimeUtils
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToComponent

/**
 * The app's countdown timers under one name, ticking once a second. Kinds:
 * 0 the inactive-room countdown of [InactiveConditionWatcher] (built with the watcher alone),
 * 2 the task screen's countdown to [CountdownHelper.timestamp] (millis),
 * 5 the sydatro privilege expiry (seconds),
 * 6 the lucky-bag rain of a [ValnoToComponent]: its seconds left show on the title badge while the
 *   bags fall (the view model ends the rain itself after [RAIN_MILLIS]).
 */
class AppCountdownTimer : CountDownTimer {
    val kind: Int
    val owner: Any

    constructor(owner: InactiveConditionWatcher) : super(INACTIVE_COUNTDOWN_MILLIS, 1000L) {
        this.kind = 0
        this.owner = owner
    }

    constructor(owner: ValnoToComponent) : super(RAIN_MILLIS, 1000L) {
        this.kind = 6
        this.owner = owner
    }

    constructor(time: Long, kind: Int, owner: Any) : super(if (kind == 5) time * 1000L else time, 1000L) {
        this.kind = kind
        this.owner = owner
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> (owner as InactiveConditionWatcher).countDownState.postValue((millisUntilFinished / 1000L).toInt())
            2 -> {
                val helper = owner as CountdownHelper
                (helper.owner as TextView).text = helper.formatDuration()
            }
            5 -> (owner as SydatroViewModel).stateHolder.postValue(millisUntilFinished / 1000L)
            6 -> (owner as ValnoToComponent).titleBinding.subtitleView.text =
                TimeUtils.formatMillisToSecondTime(millisUntilFinished)
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                // The countdown ran out without activity: observers get the room to leave.
                val watcher = owner as InactiveConditionWatcher
                watcher.countingDown = false
                watcher.countDownState.postValue(InactiveConditionWatcher.STATE_COUNTING_STOPPED)
                watcher.timeoutEvents.postValue(Event(watcher.secondary as String?))
            }
            2 -> {
                val helper = owner as CountdownHelper
                (helper.owner as TextView).text = helper.formatDuration()
                helper.target = null
            }
            5 -> (owner as SydatroViewModel).stateHolder.postValue(0L)
        }
    }

    companion object {
        /** How long the lucky-bag rain lasts. */
        const val RAIN_MILLIS = 10_000L

        /** Length of the inactive-room countdown shown before the user is taken out of the room. */
        const val INACTIVE_COUNTDOWN_MILLIS = 60000L
    }
}
