/*
 * Connects the my-room entry on the home screen to the shared view model. A click either
 * re-announces the known room id or asks the view model to refresh. A create-room request event
 * opens a name dialog whose OK button hands off to CreateRoomDispatcher. A room-id event navigates
 * into the room. The kind 3 instance built here only copies the typed name into the controller's
 * roomName, which the next dialog shows as its default text.
 */
package app.createroom.ui

import android.text.TextUtils
import android.view.View
import analytics.Analytics
import app.diff.ListenerAdapter
import app.event.Event
import app.navigation.RoomNavigator
import bundle.BundleBuilder
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.vgo.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

// Callbacks of CreateRoomEntryController, selected by `kind`:
//
//   0 — entry clicked: open my room if known, otherwise refresh it
//   1 — "need create room" event: show the create-room dialog
//   2 — "my room id" event: enter the room
//   other — remembers the room name typed in the dialog
class CreateRoomAction(
    val owner: CreateRoomEntryController,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(x: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 is used only as the click listener, so the argument is the clicked view
                // and is otherwise unused.
                x as View
                val viewModel = owner.viewModel
                val myRoomId = viewModel.myRoomId
                if (myRoomId != null) {
                    // Each id is wrapped in a new Event because an Event hands out its content
                    // only once through getContentIfNotHandled.
                    viewModel.myRoomIdLiveData.setValue(Event(myRoomId))
                } else {
                    viewModel.refreshMyRoom(true)
                }
                Analytics.logEvent("room_mine_entry")
            }
            1 -> {
                // The dialog opens only for an unhandled event whose content is exactly true; a
                // false or already consumed event is ignored.
                if ((x as Event<*>).getContentIfNotHandled() == true) {
                    val context = owner.context
                    val viewModel = owner.viewModel
                    val currentName = owner.roomName
                    // The OK handler calls this with the entered name before it creates the room,
                    // so a failed attempt still keeps the name for the next dialog.
                    val onOkClicked = CreateRoomAction(owner, 3)
                    val dialog = QMUIDialog.EditTextDialogBuilder(context)
                    dialog.setTitle(R.string.room_create_dialog_title)
                    if (!TextUtils.isEmpty(currentName)) {
                        dialog.setDefaultText(currentName)
                    }
                    dialog.addAction(0, R.string.common_cancel, 2, ListenerAdapter(4, null))
                    dialog.addAction(0, R.string.common_ok, 0, CreateRoomDispatcher(dialog, onOkClicked, viewModel, 0))
                    dialog.show()
                    Analytics.logEvent("room_uncreate")
                }
            }
            2 -> {
                val roomId = (x as Event<*>).getContentIfNotHandled() as String?
                if (!TextUtils.isEmpty(roomId)) {
                    // The seat type is null when no room info or config is loaded yet; putSeatType
                    // receives it as is.
                    val seatType = (owner.viewModel.roomInfoState.value as RoomInfo?)?.roomConfig?.seatType
                    val builder = BundleBuilder()
                    builder.bundle.putString("source", "room_mine")
                    builder.putSeatType(seatType)
                    // TextUtils.isEmpty is true for null, so roomId is non-null once the check
                    // above has passed.
                    RoomNavigator.enterRoom(owner.context, roomId!!, builder)
                }
            }
            else -> {
                val name = x as String
                owner.roomName = name
            }
        }
    }
}
