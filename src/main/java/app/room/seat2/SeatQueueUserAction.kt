/*
 * Handles taps on a seat-queue row, with the action chosen by controlId. Control 0 opens the
 * user's profile, control 1 asks for confirmation before an admin action, and any other control
 * approves the user's seat change at once. Each action reads the adapter's callback as a
 * TargetBinding holding the SeatQueueFragment and the panel binding. A null callback does nothing.
 */
package app.room.seat2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.media3.common.h_2
import app.callback.TargetBinding
import coroutines.CoroutineLauncher
import app.family.credit.MultiTypeAdapter
import app.fetch.AdminConfirmCallback
import roomstate.RoomState
import app.rennefen.RoomUserProfileFragment
import app.ui.binding.RoomSeatPanelBinding
import app.ui2.DialogHelper
import com.telvilia.chatroom.repository.room.proto.SeatQueueUser

class SeatQueueUserAction(val adapter: MultiTypeAdapter, val user: SeatQueueUser, val controlId: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (this.controlId) {
            0 -> {
                // The cast lets null through, but a callback of any other type throws
                // ClassCastException.
                val data = this.adapter.callback as TargetBinding?
                if (data != null) {
                    val uid = user.userId
                    val target = data.target as SeatQueueFragment
                    // Showing a dialog fragment after its state is saved throws
                    // IllegalStateException. This guard skips the profile when the fragment is
                    // detached or its state is already saved.
                    if (target.isAdded && !target.isStateSaved) {
                        val fragmentManager = target.parentFragmentManager
                        val profilerFragment = RoomUserProfileFragment()
                        val b6 = Bundle()
                        // The profile fragment gets the user id only through its arguments, as a
                        // long under "uid".
                        b6.putLong("uid", uid)
                        profilerFragment.arguments = b6
                        profilerFragment.show(fragmentManager, "RoomUserProfilerFragment")
                    }
                }
            }
            1 -> {
                // Handle admin confirm action
                val eventCallback = this.adapter.callback as TargetBinding?
                if (eventCallback != null) {
                    // Without a room id, no confirmation dialog is shown.
                    val roomId = RoomState.roomStore.roomState.roomId
                    if (roomId != null) {
                        val fragment = eventCallback.target as SeatQueueFragment
                        val template = fragment.getString(2131888243)
                        // The message is built from the string template, with the user's nickname
                        // as its single argument.
                        val message = h_2.o(arrayOf<Any?>(user.nickName), 1, template, "format(...)")

                        val context = fragment.requireContext()

                        // The confirm callback gets kind 2 together with the fragment, room id,
                        // user and panel binding, so it can act on this user once confirmed.
                        val confirmCallback = AdminConfirmCallback(
                            fragment, roomId, user, eventCallback.binding as RoomSeatPanelBinding, 2
                        )
                        DialogHelper.showMessageDialog(context, message, confirmCallback, true, null)
                    }
                }
            }
            else -> {
                val data = this.adapter.callback as TargetBinding?
                if (data != null) {
                    val roomId = RoomState.roomStore.roomState.roomId
                    if (roomId != null) {
                        val target = data.target as SeatQueueFragment
                        val seatQueueViewModel = target.seatQueueViewModel
                        val uid = user.userId
                        val nickName = user.nickName
                        // The approval result is reported to SeatQueueCallback kind 3. The request
                        // runs in the ViewModel's scope, with no confirmation step.
                        val resultCallback = SeatQueueCallback(data.binding as RoomSeatPanelBinding, 3)
                        CoroutineLauncher.launch(seatQueueViewModel.viewModelScope) { approveChangeSeat(roomId, uid, nickName, resultCallback) }
                    }
                }
            }
        }
    }
}
