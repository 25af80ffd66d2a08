/*
 * Reacts to results from two sources, with the kind given at construction choosing how each result
 * is read. For kind 0 the result is a nullable Boolean, and the first true result sets
 * holder.passThrough and loads the special gift data only when ownerShare is set. Any other kind
 * reads a gift task result and drives the overlay: hidden when there are no tasks, the ended text
 * when all are completed, a one-second countdown while currentCountdownAt lies ahead, and
 * otherwise the reward prompt. countdownJob is shared across calls.
 */
package zaltatra

import android.view.View
import androidx.lifecycle.lifecycleScope
import roomstate.RoomState
import app.room.ui2.RoomOverlayController
import app.util2.TimeUtils
import com.telvilia.appbase.repository.task.proto.GetZaltaTraGiftTaskResult
import com.telvilia.vgo.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReceptionTaskObserver(private val holder: RoomOverlayController,private val kind:Int) :
    (Any?) -> Unit {

    /**
     * Holds at most one running countdown, so a newer result can stop the one an older result
     * started.
     */
    private var countdownJob: Job? = null

    override fun invoke(result: Any?) {
        when(kind) {
            0 -> {
                // A null result is treated like false; a non-null value of another type would make
                // this cast throw.
                val available = result as Boolean?
                if (available == true && !holder.passThrough) {
                    // Set before loading, so later true results skip this block and the load runs
                    // at most once per flag reset.
                    holder.passThrough = true
                    if (RoomState.roomStore.data.ownerShare) {
                        holder.specialGiftViewModel.load()
                    }
                }
            }

            else -> {
                // Cancelled before any branch, so a stale loop cannot overwrite the text shown for
                // this result.
                countdownJob?.cancel()
                val data =
                    result as GetZaltaTraGiftTaskResult?
                if (data != null && !data.receptionTaskInfos.isNullOrEmpty()) {
                    // When every task is completed the ended text is shown instead of a countdown
                    // or reward prompt.
                    if (data.receptionTaskInfos?.all { it.completed } == true) {
                        holder.bindLayout().visibility = View.VISIBLE
                        holder.binding?.textView?.setText(R.string.text_task_no_reward_ended)
                        holder.binding?.svgaView?.play("gift_balloon.data")
                    } else {
                        if (data.currentCountdownAt > System.currentTimeMillis()) {
                            holder.bindLayout().visibility = View.VISIBLE
                            holder.binding?.iconView?.setImageURI(data.receptionTaskInfos?.getOrNull(0)?.rewardIconUrl)
                            holder.binding?.svgaView?.clear()
                            // The loop is tied to the target's lifecycle, so it stops when that
                            // lifecycle ends; it also ends once currentCountdownAt has passed.
                            countdownJob = holder.target.lifecycleScope.launch {
                                // do-while renders at least once, and the last tick can show a
                                // small negative remainder before the reward text replaces it.
                                do {
                                    // For example, a deadline 90,000 ms away shows 90,000 ms
                                    // formatted, then about 89,000 ms a second later.
                                    val countdownAt =
                                        data.currentCountdownAt - System.currentTimeMillis()
                                    holder.binding?.textView?.text =
                                        TimeUtils.formatMillisToMinuteTime(countdownAt)
                                    // Cancelling countdownJob takes effect at this suspension
                                    // point.
                                    delay(1000)
                                } while (data.currentCountdownAt > System.currentTimeMillis())
                                holder.binding?.textView?.setText(R.string.text_get_reward)
                                holder.binding?.svgaView?.play("gift_balloon.data")
                            }
                        } else {
                            holder.bindLayout().visibility = View.VISIBLE
                            holder.binding?.textView?.setText(R.string.text_get_reward)
                            holder.binding?.svgaView?.play("gift_balloon.data")
                        }
                    }

                } else {
                    // bindLayout is called even when hiding, so the layout and its svgaView exist
                    // before being cleared.
                    val layout = holder.bindLayout()
                    holder.binding?.svgaView?.clear()
                    layout.visibility = View.GONE
                }
            }
        }
    }

}
