/*
 * Handles clicks from the seat-queue panel, with the behaviour chosen by kind. Kind 0 joins or
 * leaves the seat-change queue by launching a request on the seat queue ViewModel's scope, and the
 * result is reported to a SeatQueueCallback. Any other kind shows a message dialog whose
 * confirmation goes to a dispatcher.
 */
package app.room.seat2

import android.view.View
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import app.dispatch.ActionDispatcher as BindingActionDispatcher
import roomstate.RoomState
import app.ui.binding.RoomSeatPanelBinding
import app.ui2.DialogHelper

class SeatFragmentAction(val fragment: SeatQueueFragment, val binding: RoomSeatPanelBinding, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (this.kind) {
            0 -> { // Queue button click handler
                val roomId = RoomState.roomStore.roomState.roomId
                // Without a current room id, the click does nothing.
                if (roomId != null) {
                    // A tag of true means the request is to cancel. A missing or non-Boolean tag
                    // counts as false, so such a click applies instead.
                    val isChanged = view.tag as? Boolean ?: false
                    if (isChanged) {
                        // User wants to cancel their seat change
                        val callback = SeatQueueCallback(binding, 2)
                        // Cancel reports to callback kind 2 and apply to kind 0. Both run in
                        // viewModelScope, so they are cancelled when that ViewModel is cleared.
                        CoroutineLauncher.launch(
                            fragment.seatQueueViewModel.viewModelScope
                        ) { cancelChangeSeat(roomId, callback) }
                    } else {
                        // User wants to join the change queue
                        val callback = SeatQueueCallback(binding, 0)
                        CoroutineLauncher.launch(
                            fragment.seatQueueViewModel.viewModelScope
                        ) { applyChangeSeat(roomId, callback) }
                    }
                }
            }
            else -> { // Seat change dialog
                val context = view.context
                // The dialog's action goes to dispatcher code 24, which carries the fragment and
                // the panel binding.
                DialogHelper.showMessageDialog(
                    context,
                    context.resources.getString(2131888244),
                    BindingActionDispatcher(fragment, 24, binding),
                    true,
                    null
                )
            }
        }
    }

}
