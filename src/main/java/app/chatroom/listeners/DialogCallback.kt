/*
 * Handles a value delivered to ChatRoomActivity, choosing the action by the type code given at
 * construction. It returns Unit from every branch. Type 0 enters the room with a password. Types 1
 * and 2 show dialogs and use the activity's dialog and alertDialog fields so that they don't show
 * together. Type 3 shows a seat-mode tip, and other types check seat mode once when told to show.
 */
package app.chatroom.listeners

import app.login.LocalUserRepository
import chat.DialogOkListener
import androidx.lifecycle.viewModelScope
import app.rtc.DispatchFunction0
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangeSeatModeTooLongEvent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import event.SingleEvent
import kotlinx.coroutines.launch
import roomstate.RoomState
import app.util2.AppPreferences

class DialogCallback(activity: ChatRoomActivity, type: Int) : (Any?) -> Any {

    private val activity = activity
    private val type = type

    override fun invoke(p1: Any?): Any {
        val self = activity
        when (type) {
            0 -> {
                self.enterRoom(p1 as String)
                // After entering, the activity's password field is stored under the same password
                // extra that ChatRoomLaunchAction sets.
                self.getIntent().putExtra("password", self.password)
            }
            1 -> {
                // Any alert dialog is dismissed and cleared first, so the new main dialog never
                // appears on top of it.
                self.alertDialog?.dismiss()
                self.alertDialog = null
                val dialog = p1 as QMUIDialog
                self.dialog = dialog
                dialog.setOnDismissListener(ChatRoomDismissListener(self, 1))
                dialog.show()
            }
            2 -> {
                val existing = self.dialog
                // While the main dialog is on screen the alert is dropped unshown, the reverse of
                // type 1.
                if (existing != null && existing.isShowing) return Unit
                val dialog = p1 as QMUIDialog
                self.alertDialog = dialog
                dialog.setOnDismissListener(ChatRoomDismissListener(self, 0))
                dialog.show()
            }
            3 -> {
                // Null content skips the tip. It is shown only when the room is joined and
                // event.hours is positive.
                val event = (p1 as SingleEvent).getContentIfNotHandled() as ChangeSeatModeTooLongEvent?
                if (event != null && self.roomViewModel.hasJoinedRoomLive.value == true && event.hours > 0) {
                    val now = System.currentTimeMillis()
                    val appPref = AppPreferences.instance!!
                    // A missing timestamp reads as 0, so the first check passes. A tip shown at
                    // time t blocks another until t plus 86,400,000 ms (24 hours).
                    val elapsed = now - appPref.prefs.getLong("show_seat_mode_too_long_tips_timestamp", 0L)
                    // The tip is shown at most once a day
                    if (elapsed >= 86400000L) {
                        val appPref2 = AppPreferences.instance!!
                        // The timestamp is saved before the dialog is built, so the waiting period
                        // starts even if building or showing fails.
                        appPref2.putLong(System.currentTimeMillis(), "show_seat_mode_too_long_tips_timestamp")
                        val hoursStr = event.hours.toString()
                        val baseStr = self.getString(R.string.seat_mode_change_time_too_long_tips)
                        val msg = androidx.media3.common.h_2.o(arrayOf<Any?>(hoursStr), 1, baseStr, "format(...)")
                        // This action logs the tip click and changes seat mode through
                        // ChangeSeatModeJob. It is handed to the second dialog action's listener.
                        val cb = ChatRoomActivityAction(self, 1)
                        val dispatcher = DispatchFunction0(14)
                        val builder = QMUIDialog.MessageDialogBuilder(self)
                        builder.addAction(0, 2131886419, 2, DialogOkListener(2, dispatcher))
                        builder.setMessage(msg)
                        builder.addAction(0, 2131886504, 0, DialogOkListener(7, cb))
                        val created = builder.create()
                        created.show()
                    }
                }
            }
            else -> {
                val show = p1 as Boolean?
                if (show == true && !self.hasCheckedSeatMode) {
                    // The flag is set before the owner and seat-mode tests. Later true values
                    // therefore do nothing while it stays set, even if those tests failed.
                    self.hasCheckedSeatMode = true
                    val vm = self.roomViewModel
                    // Only the room owner, and only with seat mode 2, fetches the seat mode change
                    // time, in the view model's scope.
                    if (vm.getRoomOwnerId() == LocalUserRepository.getCurrentUid()) {
                        val seatModeType = RoomState.seatModeType
                        if (seatModeType == 2) {
                            val vm2 = self.roomViewModel
                            vm2.viewModelScope.launch {
                                FetchSeatModeTypeChangeTimeJob(vm2).invoke()
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
