/*
 * Reacts to calculator updates for the seats area, with one instance per payload kind: kind 0
 * takes the running flag, kind 1 a RoomCalculatorSummary, and any other kind an Event wrapping a
 * RoomCalculatorEvent, matching the three LiveData that CalculatorViewModel exposes. The running
 * flag toggles the seat adapter's level display, and then either hides the pk views or asks the
 * view model to fetch a summary. A running team summary binds and shows the pk views, sets the
 * scores and restarts the countdown, while an ended event opens a summary dialog. All view state
 * lives in the shared SeatsCalculatorWrapper host.
 */
package app.calculator

import android.view.View
import androidx.core.view.isGone
import analytics.Analytics
import app.chatroom.calculator.RoomCalculatorFragment
import app.chatroom.calculator.RoomCalculatorSummaryDialog
import app.event.Event
import app.ui.anim.CallbackCountDownTimer
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorEvent
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary

/**
 * The kind is fixed at construction and picks the branch; a payload of another type than that
 * branch expects throws ClassCastException at its cast.
 */
class CalculatorEventObserver(
    private val host: SeatsCalculatorWrapper,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val show = p as Boolean
                host.seatAdapter.showLevel = show
                // Called right after showLevel changes so the adapter picks up the new flag.
                host.seatAdapter.updateItemCount()
                if (!show) {
                    // The pk views are only touched once bindViews has run. Resetting
                    // lastTimestamp to 0 lets the next running team summary set the scores again.
                    if (host.viewsBound) {
                        host.maskBinding?.root?.visibility = View.GONE
                        host.pkViews?.pkContainer?.visibility = View.GONE
                        host.lastTimestamp = 0
                    }
                } else {
                    host.sharedViewModel.value.chatRoomLogic.roomId?.let { roomId ->
                        host.viewModel.value.fetchSummary(roomId)
                    }
                }
            }
            1 -> {
                val s = p as RoomCalculatorSummary
                // type 2: team mode, status 1: running
                if (s.roomCalculator?.type == 2 && s.roomCalculator?.status == 1) {
                    // Goes on only when the views are not bound yet or the mask is currently gone.
                    // A visible mask means the pk display is already up, so a repeated summary
                    // returns here without rebinding or restarting the timer.
                    val bound = if (host.viewsBound) host.maskBinding?.root?.isGone == true else true
                    if (!bound) return
                    host.bindViews()
                    host.maskBinding?.root?.visibility = View.VISIBLE
                    host.pkViews?.pkContainer?.visibility = View.VISIBLE
                    // Scores come from the summary only while lastTimestamp is 0, for example
                    // right after the flag turned off; otherwise the shown scores are left as they
                    // are.
                    if (host.lastTimestamp == 0L) {
                        host.updateScores(s.team1Sum, s.team2Sum)
                    }
                    host.pkViews?.pkAnimView?.playSvga("pk_progress.data")
                    s.roomCalculator?.endInMilliseconds?.let { timestamp ->
                        host.pkViews?.let {
                            // The previous countdown is cancelled before the new one is stored, so
                            // only one timer writes to tvLeftTime.
                            host.pkState?.cancel()
                            host.pkState = CallbackCountDownTimer(timestamp, it.tvLeftTime, host.context, null).also { it.start() }
                        }
                    }
                }
            }
            else -> {
                // When getContentIfNotHandled returns null, this branch does nothing.
                when (val result = (p as Event<RoomCalculatorEvent>).getContentIfNotHandled()) {
                    null -> null
                    else -> {
                        result.roomCalculatorSummary?.let { summary ->
                            if (summary.roomCalculator?.type == 2) {
                                host.fragment.apply {
                                    // Showing a DialogFragment after the state is saved throws
                                    // IllegalStateException, so the dialog is shown only while the
                                    // fragment is added and its manager's state is not saved;
                                    // otherwise the summary is not shown.
                                    if (isAdded && !parentFragmentManager.isStateSaved) {
                                        // Any earlier team summary dialog under the same tag is
                                        // dismissed first, so the new summary replaces it.
                                        val dialog = parentFragmentManager.findFragmentByTag("CalculatorTeamSummaryDialog") as? RoomCalculatorSummaryDialog
                                        dialog?.dismiss()
                                        val calculatorFragment = RoomCalculatorSummaryDialog().apply {
                                            this.calculatorSummary = summary
                                        }
                                        calculatorFragment.show(parentFragmentManager, "CalculatorTeamSummaryDialog")
                                    }
                                }
                            } else {
                                result.roomCalculatorSummary?.let { summary ->
                                    if (summary.supporterSum > 0) {
                                        host.fragment.apply {
                                            if (isAdded && !parentFragmentManager.isStateSaved) {
                                                val dialog = parentFragmentManager.findFragmentByTag("CalculatorSummaryDialog") as? RoomCalculatorFragment
                                                dialog?.dismiss()
                                                val calculatorFragment = RoomCalculatorFragment().apply {
                                                    this.event = result
                                                }
                                                calculatorFragment.show(parentFragmentManager, "CalculatorSummaryDialog")
                                            }
                                        }
                                        result.roomCalculatorSummary?.let { summary ->
                                            summary.roomCalculator?.type?.let {type ->
                                                Analytics.logEvent("calculator_show_summary_by_ended") {
                                                    putString("type", "$type")
                                                    if (type == 1) {
                                                        putLong(result.roomCalculatorSummary!!.charmSum, "price")
                                                    } else {
                                                        putLong(result.roomCalculatorSummary!!.team1Sum + result.roomCalculatorSummary!!.team2Sum, "price")
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        val dialog = host.fragment.parentFragmentManager.findFragmentByTag("CalculatorSummaryDialog") as? RoomCalculatorFragment
                                        dialog?.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
