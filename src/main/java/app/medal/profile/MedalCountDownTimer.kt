/*
 * Runs one-second countdowns in two modes, chosen by kind. Kind 0 writes the remaining time of a
 * medal-wall item into a binding. When it finishes, it unregisters the timer from the adapter,
 * hides the time view and calls the adapter listener. Kind 1 ignores its own remaining time and
 * works out a gift's time left from expireAt on each tick. It removes the gift from the list once
 * that time runs out.
 */
package app.medal.profile

import app.action.SwitchAction as DismissCallback
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary
import app.countdown.CpGiftHolder
import app.syvidor.edit.GiftAdapter
import kotlin.jvm.internal.Ref
import app.util2.TimeUtils

class MedalCountDownTimer private constructor(
    private val kind: Int,
    millisInFuture: Long,
    private val data: Any,
    private val owner: Any?,
    private val host: Any?
) : CountDownTimer(millisInFuture, 1000L) {

    /**
     * With Long.MAX_VALUE as the duration, this timer never finishes by itself, so expiry is
     * detected only in onTick.
     */
    constructor(namedGiftSummary: NamedGiftSummary, holder: CpGiftHolder, adapter: GiftAdapter) :
        this(1, Long.MAX_VALUE, namedGiftSummary, holder, adapter)

    constructor(
        millisInFuture: Long,
        binding: e1_2,
        adapter: DorvoLiaAdapter,
        timerRef: Ref.ObjectRef<CountDownTimer?>
    ) : this(0, millisInFuture, binding, adapter, timerRef)

    private fun reset() {}

    override fun onFinish() {
        // A kind 1 timer does nothing when it finishes.
        if (kind != 0) return
        val adapter = owner as DorvoLiaAdapter
        val timers = adapter.countDownTimers
        val ref = host as Ref.ObjectRef<CountDownTimer?>
        val timer = ref.element
        // Whatever timer the shared ref holds is taken out of the adapter's list and cancelled,
        // and the ref is set to null, so the holder no longer points at a spent timer.
        timers.remove(timer)
        timer?.cancel()
        ref.element = null
        val binding = data as e1_2
        val timeWidget = binding.e as LinearLayout
        timeWidget.visibility = View.GONE
        val listener = adapter.adapterListener
        if (listener != null) (listener.target as DismissCallback).invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (kind == 0) {
            val binding = data as e1_2
            (binding.d as TextView).text = TimeUtils.formatMillisToDaysTimeTwo(millisUntilFinished)
        } else {
            val namedGiftSummary = data as NamedGiftSummary
            val time = namedGiftSummary.expireAt - System.currentTimeMillis()
            val holder = owner as CpGiftHolder
            // For example, if expireAt is 90,000 ms ahead, the text shows the minutes format. Once
            // the difference is zero or less, the holder's timer is cleared, the gift is removed
            // and the whole list is redrawn.
            if (time <= 0L) {
                holder.clearTimer()
                val adapter = host as GiftAdapter
                (adapter.items as ArrayList<NamedGiftSummary>).remove(namedGiftSummary)
                adapter.notifyDataSetChanged()
            } else {
                (holder.binding.delegate as TextView).text = TimeUtils.formatMillisToMinuteTimeTwo(time)
            }
        }
    }
}
