/*
 * Handles the values a seats fragment observes, with branch choosing the source. The sources are
 * the user's own seat, permission results, the seat list, a one-shot leave request, an integer
 * that only re-reports music status, seat invitations, readiness to show the grid, rejoin status,
 * and pending requests to clear. The seat-list branch does the most work. It resizes the grid,
 * refreshes the adapter with layout suppressed, stops emotion animations whose user moved, and
 * pushes score updates. Branches share state through fields on the fragment and on ImRepairHelper.
 */
package app.seat

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.invite.InviteHandler
import app.config2.AppConfigHolder
import app.event.Event
import app.selrilio.SelriLioDispatcher
import app.home.HomeTimerTask
import app.invite.mic.InviteOnSeatDialog
import app.log.LogUtil
import roomstate.RoomState
import app.ui.binding.SeatsFragmentBinding
import app.util2.AppUtils
import app.viewmodel.ImRepairHelper
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatEvent
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import java.util.Timer

/**
 * Branch is fixed per instance, and p1 is cast to the type that branch expects, so a value of
 * another type throws at the cast.
 */
class SeatsFragmentCallback(val fragment: SeatsFragment, val branch: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val info = p1 as RoomSeatInfo?
                if (info != null && !fragment.isRejoinPending && fragment.timer == null) {
                    // Config seconds become a one-shot millisecond delay, e.g. 120 s gives 120000
                    // ms.
                    val delay = AppConfigHolder.onSeatTimerSeconds() * 1000L
                    fragment.timer = Timer()
                    val task = HomeTimerTask(1, fragment)
                    fragment.timerTask = task
                    fragment.timer?.schedule(task, delay)
                } else if (info == null || fragment.isRejoinPending) {
                    fragment.cancelTimerTask()
                }
                if (info != null) {
                    fragment.lastSeatIndex = info.seatIndex
                    // Start of the stay-on-seat period
                    LogUtil.debug("SojournerAcceptCondition", "beginStayOnSeat2MinTimestamp")
                    ImRepairHelper.onSeat = true
                    ImRepairHelper.seatStartTime = System.currentTimeMillis()
                } else {
                    // While a rejoin is registered, the last seat index survives leaving the seat.
                    if (!fragment.isRejoinRegistered) {
                        fragment.lastSeatIndex = null
                    }
                    ImRepairHelper.endStayOnSeat2MinCondition(false)
                }
                SeatsFragment.reportPlayMusicStatus(info != null)
            }
            1 -> {
                val state = p1 as Int
                when (state) {
                    100 -> {
                        val seatIndex = fragment.upSeatIndex
                        // A missing upSeatIndex is only logged; no seat action is sent.
                        if (seatIndex != null) {
                            fragment.seatsViewModel.sendSeatAction(seatIndex.toInt())
                            // Cleared after sending, so a repeated result cannot send the same
                            // seat action twice.
                            fragment.upSeatIndex = null
                        } else {
                            LogUtil.logError("SeatsFragment", "waitingToUpSeat is null when gained permission")
                        }
                    }
                    102 -> fragment.autoJoinEmptySeat()
                }
            }
            2 -> {
                val list = p1 as List<RoomSeatInfo>?
                if (list != null) {
                    LogUtil.debug("SeatsFragment", "seatsArrayLiveData changed")
                    // Until branch 6 builds the widget, seat lists are dropped, not queued.
                    val view = if (fragment.hasSeatsWidget) fragment.seatsWidgetWrapper else null
                    if (view != null) {
                        // The previous list is captured before the adapter is overwritten, because
                        // the score comparison below needs it.
                        val old = view.seatAdapter.seats
                        val layout = view.seatRecycler.layoutManager
                        val grid = layout as? GridLayoutManager
                        // Fewer than 10 seats use 4 columns, otherwise 5: 9 seats give span 4, 10
                        // give 5.
                        val newSpan = if (list.size < 10) 4 else 5
                        // A null grid also makes needUpdate true, but the guard below skips the
                        // span change.
                        val needUpdate = grid?.spanCount != newSpan

                        // Layout is suppressed while span, padding and data change together; the
                        // finally block always lifts it, even if the update throws.
                        view.seatRecycler.suppressLayout(true)
                        try {
                            try {
                                if (needUpdate && grid != null) {
                                    grid.spanCount = newSpan
                                    view.seatAdapter.spanCount = newSpan
                                    // 15dp horizontal padding for the 4-column layout
                                    val pL = if (newSpan == 4) (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 15f + 0.5f).toInt() else 0
                                    val pR = if (newSpan == 4) (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 15f + 0.5f).toInt() else 0
                                    view.seatRecycler.setPadding(pL, 0, pR, 0)
                                }
                                val adapter = view.seatAdapter
                                adapter.seats = list
                                adapter.updateItemCount()
                            } catch (e: Exception) {
                                LogUtil.logErrorWithTrace("SeatsWidgetWrapper", "updateSeats failed", e)
                                val adapter2 = view.seatAdapter
                                adapter2.seats = list
                                adapter2.updateItemCount()
                            }
                        } finally {
                            view.seatRecycler.suppressLayout(false)
                        }

                        // Holds the selectedItems lock while iterating, and prunes unselected
                        // entries both before and after the scan.
                        synchronized(view.selectedItems) {
                            view.removeUnselectedItems()
                            for (item in view.selectedItems) {
                                val emotion = item as SeatEmotionPlayingInfo
                                var isSame = false
                                var playingSeatIndex = -1
                                for (seat in list) {
                                    val seatUser = seat.userId
                                    if (seatUser != null) {
                                        if (seatUser == emotion.userId) {
                                            isSame = true
                                            playingSeatIndex = seat.seatIndex
                                            break
                                        }
                                    }
                                }
                                // The animation stops when its user no longer holds any seat or
                                // sits elsewhere than at start, e.g. started on seat 2 and is now
                                // on seat 5.
                                if (!isSame || playingSeatIndex != emotion.seatIndexWhenStart) {
                                    emotion.emotionPlayViewWrapper.stopAnim()
                                }
                            }
                            view.removeUnselectedItems()
                        }

                        val seatsCalculatorWrapper = view.seatsCalculatorWrapper
                        // Each occupied seat is compared with the old seat of the same user and
                        // index; a changed score is reported with true, otherwise the current
                        // score is sent with false from 0.
                        for (seat in list) {
                            val seatUserId = seat.userId
                            if (seatUserId != null) {
                                var scoreChanged = false
                                if (old != null) {
                                    for (oldSeat in old) {
                                        if (seatUserId == oldSeat.userId && seat.seatIndex == oldSeat.seatIndex) {
                                            val cal = seat.extra?.calculator
                                            if (cal != null) {
                                                // A missing old calculator counts as 0, so a first
                                                // score of 30 is reported as a change from 0 to 30.
                                                val oldScore = oldSeat.extra?.calculator?.score ?: 0L
                                                if (cal.score != oldScore) {
                                                    val uid = seat.userId!!
                                                    seatsCalculatorWrapper.updateSeatScore(uid, oldScore, cal.score, true, cal.level)
                                                    scoreChanged = true
                                                }
                                            }
                                        }
                                    }
                                }
                                if (!scoreChanged) {
                                    val uid = seat.userId!!
                                    val score = seat.extra?.calculator?.score ?: 0L
                                    val level = seat.extra?.calculator?.level
                                    seatsCalculatorWrapper.updateSeatScore(uid, 0L, score, false, level)
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val event = p1 as Event<Boolean>
                val shouldLeave = event.getContentIfNotHandled()
                // Only a true content acts; null and false do nothing.
                if (shouldLeave == true) {
                    if (fragment.seatsViewModel.canQuitRoom()) {
                        val roomId = fragment.roomId
                        if (roomId != null) {
                            // Quitting enters the room through the dispatcher with defaults,
                            // toasts, and finishes the activity; with no roomId nothing happens.
                            SelriLioDispatcher.enterRoomWithDefaults(RoomState.roomStore, roomId, 0, 6)
                            AppUtils.postShortToastRes(2131888266)
                            fragment.activity?.finish()
                        }
                    } else {
                        AppUtils.postShortToastRes(2131888265)
                    }
                }
            }
            4 -> {
                val count = p1 as Int?
                SeatsFragment.reportPlayMusicStatus(fragment.seatsViewModel.mySeatInfo.value != null)
            }
            5 -> {
                val event3 = p1 as Event<InviteUserOnSeatEvent>
                val inviteEvent = event3.getContentIfNotHandled()
                // The invitation is consumed even when the fragment is detached or has no view, in
                // which case no dialog is shown.
                if (inviteEvent != null && fragment.isAdded && fragment.view != null) {
                    InviteOnSeatDialog.showIfNeeded(
                        fragment,
                        inviteEvent,
                        InviteHandler(fragment, 1, inviteEvent)
                    )
                }
            }
            6 -> {
                val ready = p1 as Boolean
                val binding = fragment.binding as SeatsFragmentBinding? ?: return
                // Runs only while the root is invisible, and making it visible keeps later true
                // values from rebuilding the widget.
                if (ready && binding.root.visibility == View.INVISIBLE) {
                    if (!fragment.hasSeatsWidget) {
                        val ctx = fragment.requireContext()
                        val recycler = binding.gvSeatGrid
                        val maskView = binding.mask
                        val containerStub = binding.vsContainerCalculatorTeamBar
                        val seatType = RoomState.roomStore.roomState.roomInfo?.roomConfig?.seatType
                        // The fragment becomes the widget's listener, and the widget must exist
                        // before branch 2 applies seat lists.
                        fragment.seatsWidgetWrapper = SeatsWidgetWrapper(
                            ctx,
                            fragment,
                            recycler,
                            maskView,
                            containerStub,
                            seatType
                        ).also { it.listener = fragment }
                    }
                    binding.root.visibility = View.VISIBLE
                }
            }
            7 -> {
                val isNormal = p1 as Boolean
                // Only a false value sets the flag; true never clears it here.
                if (!isNormal) {
                    fragment.isRejoinRegistered = true
                }
            }
            else -> {
                val type = p1 as Int
                // 100 clears upSeatIndex and 102 clears waitingToJoinSeat, the same two codes
                // branch 1 acts on.
                when (type) {
                    100 -> fragment.upSeatIndex = null
                    102 -> fragment.waitingToJoinSeat = null
                }
            }
        }
    }

}
