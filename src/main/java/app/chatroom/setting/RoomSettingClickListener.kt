/*
 * Sends each room-setting click, by its action code, to the matching screen, dialog or view-model
 * call on the wrapped RoomSettingActivity. Only codes 4 and 5 read the argument, casting it to a
 * String password or a Byte chat type. Some branches build more listeners or actions with their
 * own codes: code 6 makes a code-5 listener the picker's confirm, and code 10 hands
 * RoomSettingAction code 1 to the room-info fetch.
 */
package app.chatroom.setting

import analytics.Analytics
import android.content.Intent
import app.util2.AppUtils.Companion.appContext
import app.util2.AppUtils
import app.game.callbacks.GenericCallbackHolder
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbaseui.dialog.MultiEditTextDialog
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.setting.RoomSettingActivity
import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity
import com.telvilia.selmeria.module.setting.kickrecord.RoomOperateRecordActivity
import app.listeners.NameEditConfirmListener as RoomNameChangeListener
import app.listeners.RoomDialogs
import app.evaluate.EvaluateResultClick
import app.ui.base.BaseActivity.Companion.showLoadingDialog
import app.vmodel.OwnerHolderXb as EditRoomMembershipFeeDialog
import app.cache.key.CoroutineMutex
import theme.RoomThemeLauncher

class RoomSettingClickListener(
    private val activity: RoomSettingActivity,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(activity) {
            when (action) {
                0 -> {
                    RoomThemeLauncher.start(6, this)
                }
                // 编辑房间名
                1 -> {
                    // Opens the name editor filled with the current room name.
                    // RoomNameChangeListener gets the confirmed input, and 35 and false are passed
                    // on as the dialog's remaining arguments.
                    MultiEditTextDialog().show(
                        supportFragmentManager,
                        appContext.getString(R.string.edit_room_name),
                        viewModel.roomInfo?.roomName,
                        appContext.getString(R.string.de_str_hf_tip),
                        RoomNameChangeListener(viewModel),
                        35,
                        false
                    )
                }
                // 编辑房间公告
                2 -> {
                    RoomDialogs.showNoticeEditDialog(
                        supportFragmentManager,
                        viewModel.roomInfo?.roomMemo, viewModel
                    )
                }
                // 幸运数字
                3 -> {
                    // let also runs on null, so a missing roomInfo, roomConfig or digit count
                    // shows the state-error toast instead of the picker.
                    viewModel.roomInfo?.roomConfig?.luckyNumberDigits.let {
                        if (it == null) {
                            AppUtils.postShortToastRes(R.string.str_conn_tip_state_error)
                        } else {
                            // The picker starts at the current count, and EvaluateResultClick
                            // receives the activity, that count and code 7.
                            RoomDialogs.showLevelPicker(
                                context = this,
                                level = it,
                                onConfirm = EvaluateResultClick(this, it, 7)
                            )
                        }
                    }
                }
                // 设置房间口令
                4 -> {
                    // The cast throws ClassCastException if the argument is not a String.
                    p1 as String
                    // The loading dialog opens before the request, and GenericCallbackHolder(6,
                    // this) is passed as the request's callback.
                    showLoadingDialog(activity)
                    viewModel.setRoomPassword(
                        p1, viewModel.roomId,
                        GenericCallbackHolder(6, this)
                    )

                    Analytics.logEvent("r_admin_set_password")
                }
                // 发言权限
                5 -> {
                    p1 as Byte
                    // Bytes 3 to 6 are logged as types 1 to 4; for example, byte 5 logs type 3.
                    // Other bytes are not logged but are still sent.
                    if (p1 == 3.toByte()) {
                        Analytics.logEvent("r_chat_type", "type", "1")
                    } else if (p1 == 4.toByte()) {
                        Analytics.logEvent("r_chat_type", "type", "2")
                    } else if (p1 == 5.toByte()) {
                        Analytics.logEvent("r_chat_type", "type", "3")
                    } else if (p1 == 6.toByte()) {
                        Analytics.logEvent("r_chat_type", "type", "4")
                    }
                    // Once the activity is finishing, the update is skipped.
                    if (!isFinishing) {
                        viewModel.setAllowIMMessageType(
                            p1,
                            CoroutineMutex(19)
                        )
                    }
                }
                // 发言权限
                6 -> {
                    // A missing current type shows a toast. If no type list is cached, it is
                    // loaded first behind a loading dialog. Otherwise the picker opens right away.
                    viewModel.roomInfo?.roomConfig?.allowIMMessageType.let {
                        if (it == null) {
                            AppUtils.postShortToastRes(R.string.str_conn_tip_state_error)
                        } else if (viewModel.loadingData.value.isNullOrEmpty()) {
                            showLoadingDialog(this)
                            // The fetch callback is ChatRoomActionLambda, given the activity, code
                            // 1 and the current type.
                            viewModel.getRoomAllowIMType(ChatRoomActionLambda(this, 1, it))
                        } else {
                            // The list is read and checked again here, so an empty value still
                            // ends in the state-error toast.
                            viewModel.loadingData.value.let { list ->
                                if (list.isNullOrEmpty()) {
                                    AppUtils.postShortToastRes(R.string.str_conn_tip_state_error)
                                } else {
                                    RoomDialogs.showAllowIMTypePicker(
                                        context = this,
                                        typeValue = it,
                                        typeList = list,
                                        onConfirm = RoomSettingClickListener(
                                            this,
                                            5
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // 进房费
                7 -> {
                    val dialog = EditRoomMembershipFeeDialog()
                    // When the fee dialog is confirmed, the view model refreshes through
                    // RoomSettingAction code 0.
                    dialog.onConfirm = RoomSettingAction(this, 0)
                    dialog.show(supportFragmentManager, "EditRoomMembershipFeeDialog")
                }
                // 房间日志
                8 -> {
                    startActivity(Intent(this, RoomOperateRecordActivity::class.java))
                }
                // 主题
                9 -> {
                    // Calls the same theme launcher as code 0, but with 4 instead of 6, and logs
                    // an entry click of type 2.
                    RoomThemeLauncher.start(4, this)

                    Analytics.logEvent("seat_theme_entry_click", "type", "2")
                }
                // 重新拉取房间信息
                10 -> {
                    showLoadingDialog(this)
                    // Success refreshes the page through RoomSettingAction code 1. Failure goes to
                    // ChatRoomActionLambda with code 0.
                    viewModel.fetchRoomInfo(
                        roomId = viewModel.roomId,
                        profileSuccessAction = RoomSettingAction(this, 1),
                        profileFailAction = ChatRoomActionLambda(this, 0, this)
                    )
                }
                // 封面
                else -> {
                    // Every code not listed above opens the cover editor with the room id. Request
                    // code 7 marks the result that comes back to the activity.
                    val roomId = viewModel.roomId
                    val intent = Intent(this, ChangeRoomCoverActivity::class.java)
                    intent.putExtra("roomId", roomId)
                    startActivityForResult(intent, 7)
                }
            }
        }
    }
}
