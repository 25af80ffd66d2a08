package app.roommenu

import androidx.fragment.app.FragmentActivity
import app.chatroom.menu.MenuCallback
import app.chatroom.menu.delAdminAction
import app.chatroom.menu.kickOutUserAction
import roomui.KickOutCallback
import app.ui.dialog.LoadingDialog
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The room member menu's requests. */
object RoomBottomMenuHelper {

    /**
     * Takes [uid]'s admin role in [roomId] away; with [removeMember] the membership goes too, and
     * with [demoteOnly] a super admin only loses the super admin part. A loading dialog shows until
     * the answer, which then goes to [callback]; the request outlives the screen, as the other
     * member-menu requests do.
     */
    fun updateMemberRole(
        roomId: String,
        uid: Long,
        removeMember: Boolean,
        demoteOnly: Boolean,
        activity: FragmentActivity,
        callback: SimpleResultCallback?,
    ) {
        val loading = LoadingDialog()
        loading.isCancelable = true
        loading.show(activity.supportFragmentManager, null)
        val menuCallback = MenuCallback(activity, loading, callback)
        GlobalScope.launch(Dispatchers.Main) {
            delAdminAction(roomId, uid, demoteOnly, removeMember, menuCallback)
        }
    }

    /**
     * Kicks [uid] out of the current room for the reason [kickOutType] chosen in the kick dialog. A
     * loading dialog shows until the answer; the request toasts its outcome itself. Without a
     * current room nothing is sent.
     */
    fun kickOutUser(activity: FragmentActivity, uid: Long, kickOutType: Int) {
        val roomId = roomstate.RoomState.roomStore.roomState.roomId ?: return
        val loading = LoadingDialog()
        loading.isCancelable = true
        loading.show(activity.supportFragmentManager, null)
        val callback = object : KickOutCallback {
            override fun onSuccess() {
                closeLoading()
            }

            override fun onFailure(error: Throwable?) {
                closeLoading()
            }

            private fun closeLoading() {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    loading.dismissAllowingStateLoss()
                }
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            kickOutUserAction(roomId, uid, kickOutType, callback)
        }
    }
}
