/*
 * Wraps a RoomSettingActivity and an action code in a callback that takes no arguments. Code 1
 * refreshes the page, code 0 refreshes the view model, and any other code cancels the room
 * password.
 */
package app.chatroom.setting

import analytics.Analytics
import com.telvilia.selmeria.module.setting.RoomSettingActivity
import app.ui.callbacks.CallbackHandler
import app.ui.base.BaseActivity.Companion.showLoadingDialog

class RoomSettingAction(
    private val activity: RoomSettingActivity,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // 成功拿到房间信息
            1 -> {
                activity.refreshPage()
            }
            0 -> {
                activity.viewModel.refresh()
            }
            // 取消口令
            else -> {
                // The loading dialog opens before the cancel request starts, and
                // CallbackHandler(5, activity) is passed as that request's callback.
                showLoadingDialog(activity)
                activity.viewModel.cancelPassword(
                    activity.viewModel.roomId,
                    CallbackHandler(5, activity)
                )
                Analytics.logEvent("r_admin_cancel_password")
            }
        }
    }
}
