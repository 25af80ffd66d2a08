/*
 * Runs one of several ChatRoomActivity actions, chosen by the type code given at construction. It
 * returns Unit, a dialog state or the room id. Types call on one another: type 0 passes types 8
 * and 9 as the two callbacks of a DialogRequestState, and type 1 hands type 2 to
 * ChangeSeatModeJob, so the loading dialog it shows is dismissed once the seat-mode request ends.
 */
package app.chatroom.listeners

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseActivity
import com.telvilia.selmeria.module.room.ChatRoomActivity
import app.room.permission.DialogRequestState
import kotlinx.coroutines.launch
import app.log.LogUtil

class ChatRoomActivityAction(activity: ChatRoomActivity, type: Int) : () -> Any? {

    private val activity = activity
    private val type = type

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val throttle = activity.permissionDelegate
                // Returns the DialogRequestState itself. Its second callback, type 9, falls to the
                // else branch and so yields the room id.
                DialogRequestState(activity, throttle, ChatRoomActivityAction(activity, 8), ChatRoomActivityAction(activity, 9))
            }

            1 -> {
                Analytics.logEvent("r_seat_mode_queue_owner_click_tips_dialog", "type", "2")
                BaseActivity.showLoadingDialog(activity)
                val vm = activity.roomViewModel
                val callback = ChatRoomActivityAction(activity, 2)
                // The job runs in the view model's scope, so it is cancelled when the model is
                // cleared, not when the activity finishes.
                vm.viewModelScope.launch {
                    ChangeSeatModeJob(vm, callback).invoke()
                }
                Unit
            }

            2 -> {
                activity.dismissLoading()
                Unit
            }

            3, 4 -> {
                activity.finish()
                Unit
            }

            5 -> {
                LogUtil.info("ChatRoomActivity", "user cancel input password and quit room")
                // This extra is set by ChatRoomLaunchAction only when a previous room id was
                // given.
                val lastRoomId = activity.getIntent()?.getStringExtra("last_room_id")
                // Go back to the previous room if there was one, otherwise leave
                if (!lastRoomId.isNullOrEmpty()) {
                    ChatRoomActivity.start(activity, lastRoomId)
                } else {
                    activity.quitRoom()
                }
                Unit
            }

            6, 7 -> {
                activity.resumeOrEnterRoom()
                Unit
            }

            8 -> {
                activity.quitRoom()
                Unit
            }

            else -> activity.roomId
        }
    }
}
