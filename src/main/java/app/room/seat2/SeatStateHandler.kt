/*
 * Observer callback for SeatQueueFragment, with three modes chosen by controlId. Mode 0 reacts to
 * the current seat info, mode 1 to the user's room role, and any other mode to the seat-change
 * state. All three work through the panel's tvBtn button, whose text, enabled state and tag
 * reflect the user's queue status. Modes 0 and 1 do nothing while the fragment's binding is null,
 * and mode 0 reloads the queue with fetchSeatQueue in the ViewModel's scope.
 */
package app.room.seat2

import android.view.View
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import app.room.role.RoomUserRole
import roomstate.RoomState
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo

class SeatStateHandler(val fragment: SeatQueueFragment, val controlId: Int) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (this.controlId) {
            0 -> {
                // A non-null seat info disables the button and shows its fixed text. The queue is
                // refetched only if the current user appears in the cached queue.
                val seatInfo = obj as RoomSeatInfo?
                val fragment = this.fragment
                val panelBinding = fragment.binding
                if (panelBinding != null) {
                    if (seatInfo != null) {
                        val button = panelBinding.tvBtn
                        button.isEnabled = false
                        button.setText(2131888257)
                        val containsCurrentUser = SeatQueueFragment.containsCurrentUser(fragment.seatQueueViewModel.queueLiveData.value)
                        if (containsCurrentUser) {
                            val currentRoomId = RoomState.roomStore.roomState.roomId
                            if (currentRoomId != null) {
                                val viewModel2 = fragment.seatQueueViewModel
                                CoroutineLauncher.launch(viewModel2.viewModelScope) { fetchSeatQueue(currentRoomId, viewModel2, null) }
                            }
                        }
                    } else if (fragment.isInitialLoad) {
                        fragment.isInitialLoad = false
                    } else {
                        val currentRoomId = RoomState.roomStore.roomState.roomId
                        if (currentRoomId != null) {
                            val viewModel = fragment.seatQueueViewModel
                            CoroutineLauncher.launch(viewModel.viewModelScope) { fetchSeatQueue(currentRoomId, viewModel, null) }
                        }
                    }
                }
            }
            1 -> {
                val role = obj as RoomUserRole
                val seatQueueFragment = this.fragment
                val panelBinding = seatQueueFragment.binding
                if (panelBinding != null) {
                    val isOwner = role.isOwner
                    val frameLayout = panelBinding.queueContainer
                    val button = panelBinding.tvBtn
                    val adapter = seatQueueFragment.seatQueueAdapter
                    // isAdmin is compared with true, so a null value counts as not admin. For
                    // example, isOwner false with isAdmin null shows the button, hides the queue
                    // container and turns edit mode off.
                    if (!isOwner && role.isAdmin != true) {
                        button.visibility = View.VISIBLE
                        frameLayout.visibility = View.GONE
                        // The adapter is redrawn only when edit mode actually flips, so repeated
                        // role updates cause no rebind.
                        if (adapter.inEditMode) {
                            adapter.inEditMode = false
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        button.visibility = View.GONE
                        frameLayout.visibility = View.VISIBLE
                        if (!adapter.inEditMode) {
                            adapter.inEditMode = true
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            else -> {
                val isOnChange = obj as Boolean
                val fragment = this.fragment
                // While any mic seat lock data is present, this mode leaves the button unchanged.
                val lockData = fragment.roomViewModel.micSeatLockData.value
                if (lockData == null) {
                    val panelBinding = fragment.binding
                    if (panelBinding != null) {
                        val button = panelBinding.tvBtn
                        // A true tag marks the button as the cancel action that SeatFragmentAction
                        // reads, so the seat-change state does not overwrite it.
                        if (button.tag != true) {
                            if (isOnChange) {
                                button.setText(2131888247)
                                button.isEnabled = false
                            } else {
                                button.setText(2131888238)
                                // Resetting the tag to false means a later click read by
                                // SeatFragmentAction kind 0 applies rather than cancels.
                                button.tag = false
                                button.isEnabled = true
                            }
                        }
                    }
                }
            }
        }
    }

}
