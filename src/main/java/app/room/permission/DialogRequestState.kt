/*
 * Holds the activity, dialog handler and two room callbacks for one dialog request, along with a
 * mutable switch request and handled and cancelled flags.
 */
package app.room.permission

import androidx.fragment.app.FragmentActivity
import app.room.callbacks.RoomActionHandler
import app.chatroom.listeners.ChatRoomActivityAction as RoomCallback

class DialogRequestState(
    val activity: FragmentActivity,
    val dialogManager: RoomActionHandler,
    val onCancel: RoomCallback,
    val roomIdProvider: RoomCallback,
) {
    var state: RoomSwitchRequest = RoomSwitchRequest.NONE
    var isHandled: Boolean = false
    var isCancelled: Boolean = false
}
