package app.roommenu

import androidx.fragment.app.FragmentActivity
import app.chatroom.menu.MenuCallback
import app.chatroom.menu.delAdminAction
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
}
