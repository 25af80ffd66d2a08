/*
 * Runs a kick-out of one user from a room as a no-argument function. It shows a cancelable loading
 * dialog on the host activity. It then launches the kick on the main thread. A MenuCallback
 * carries the dialog and the result callback into that kick. The mode only decides which result
 * callback is built and which fragment type is required.
 */
package app.rennefen

import androidx.fragment.app.Fragment
import app.ui.base.ResultCallback
import app.ui.dialog.LoadingDialog
import app.member.MemberCallback
import chatroom.member.RoomMemberFragment
import app.chatroom.menu.kickOutMemberAction
import app.chatroom.menu.MenuCallback
import app.chatroom.menu.RoomMemberMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 房间相关对话框 Launcher：先显示对话框，再在主线程协程中执行成员操作。
 * mode 0 的结果回调给 RoomUserProfileFragment，其他 mode 回调给 RoomMemberFragment。
 */
class RoomDialogLauncher(
    private val roomId: String,
    private val userId: Long,
    private val host: RoomMemberMenu,
    private val fragment: Fragment,
    private val targetName: String,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            // Requires fragment to be a RoomUserProfileFragment in mode 0; any other type throws
            // ClassCastException here, before the dialog appears.
            val resultCallback = ResultCallback(fragment as RoomUserProfileFragment, 13, targetName)
            val dialog = LoadingDialog()
            dialog.isCancelable = true
            // The dialog is shown before the coroutine starts, so it is visible for the whole
            // request.
            dialog.show(host.activity.supportFragmentManager, null)
            val menuCallback = MenuCallback(host.activity, dialog, resultCallback, 1)
            // GlobalScope is not tied to the fragment's lifecycle, so the kick still runs if the
            // fragment is destroyed meanwhile.
            GlobalScope.launch(Dispatchers.Main) {
                kickOutMemberAction(roomId, userId, menuCallback)
            }
        } else {
            // Every nonzero mode requires a RoomMemberFragment; the branches are otherwise
            // identical.
            val memberCallback = MemberCallback(fragment as RoomMemberFragment, targetName, userId, 2)
            val dialog = LoadingDialog()
            dialog.isCancelable = true
            dialog.show(host.activity.supportFragmentManager, null)
            val menuCallback = MenuCallback(host.activity, dialog, memberCallback, 1)
            GlobalScope.launch(Dispatchers.Main) {
                kickOutMemberAction(roomId, userId, menuCallback)
            }
        }
    }
}
