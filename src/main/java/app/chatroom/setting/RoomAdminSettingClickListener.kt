/*
 * Handles clicks on the room admin setting screen, with the mode fixed at construction choosing
 * the action. Modes 0 to 2 take a View and open the room theme screen, a picker seeded with the
 * room's lucky-number digits, or a picker of allowed IM message types. Any other mode takes the
 * Byte chat type picked there, logs it and saves it for the current room in the view model's
 * scope.
 */
package app.chatroom.setting

import com.telvilia.vgo.R
import analytics.Analytics
import android.view.View
import androidx.lifecycle.viewModelScope
import app.cache.key.CoroutineMutex
import app.evaluate.EvaluateResultClick
import app.listeners.RoomDialogs
import com.telvilia.chatroom.repository.room.proto.RoomAllowIMTypeInfo
import roomstate.RoomState
import app.treasurebox2.ViewActionHandler
import app.ui.base.BaseActivity
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.selmeria.module.setting.RoomAdminSettingActivity
import theme.RoomThemeLauncher
import kotlinx.coroutines.launch

class RoomAdminSettingClickListener(private val activity: RoomAdminSettingActivity, private val mode: Int) : (Any) -> Unit {
    override fun invoke(any: Any) {
        when (mode) {
            0 -> {
                val view = any as View
                RoomThemeLauncher.start(4, activity)
                Analytics.logEvent("seat_theme_entry_click", "type", "2")
            }

            1 -> {
                val view = any as View
                // Read from the shared room state; without room info or config there is nothing to
                // seed the picker, so a failure toast shows instead.
                val value = RoomState.roomStore.roomState.roomInfo?.roomConfig?.luckyNumberDigits
                if (value == null) {
                    AppUtils.postShortToastRes(R.string.room_get_fail)
                    return
                } else {
                    val digits = value

                    RoomDialogs.showLevelPicker(
                        activity,
                        digits,
                        EvaluateResultClick(activity, digits, 6)
                    )

                    return
                }
            }

            2 -> {
                val view = any as View
                val allowType = RoomState.roomStore.roomState.roomInfo?.roomConfig?.allowIMMessageType
                if (allowType == null) {
                    AppUtils.postShortToastRes(R.string.room_get_fail)
                    return
                } else {
                    val viewModel = activity.viewModel
                    // Non-empty cached types go straight to the picker, whose choice comes back to
                    // a new listener in mode 3.
                    val imTypes = viewModel.imTypes.value as List<RoomAllowIMTypeInfo>?
                    if (imTypes != null && imTypes.isNotEmpty()) {
                        if (imTypes.isNotEmpty()) {
                            RoomDialogs.showAllowIMTypePicker(activity, allowType, imTypes, RoomAdminSettingClickListener(activity, 3))
                        } else {
                            AppUtils.postShortToastRes(R.string.room_get_fail)
                        }
                    } else {
                        // With no cached types, a loading dialog shows while they are fetched; the
                        // handler built with the current allowed type receives the fetched list or
                        // null.
                        BaseActivity.showLoadingDialog(activity)
                        val callback = ViewActionHandler(activity, 29, allowType)
                        viewModel.viewModelScope.launch {
                            roomAllowIMTypeFetchJob(viewModel, callback)
                        }
                        return
                    }
                }
                return
            }

            else -> {
                // The cast fails for anything but a Byte. Types 3 to 6 log values "1" to "4", so
                // type 5 logs "3"; other types log nothing but are still saved.
                val type = any as Byte
                if (type.toInt() == 3) {
                    Analytics.logEvent("r_chat_type", "type", "1")
                } else if (type.toInt() == 4) {
                    Analytics.logEvent("r_chat_type", "type", "2")
                } else if (type.toInt() == 5) {
                    Analytics.logEvent("r_chat_type", "type", "3")
                } else if (type.toInt() == 6) {
                    Analytics.logEvent("r_chat_type", "type", "4")
                }
                // A finishing activity or a room state without a room id stops the save.
                if (activity.isFinishing) return
                val currentRoomId = RoomState.roomStore.roomState.roomId
                if (currentRoomId == null) return
                val viewModel = activity.viewModel
                val callback = CoroutineMutex(19)
                viewModel.viewModelScope.launch {
                    roomChatTypeSaveJob(type, currentRoomId, callback)
                }
            }
        }
    }
}
