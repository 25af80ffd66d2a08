package app.chatroom.menu

import androidx.fragment.app.FragmentActivity
import app.ui.dialog.LoadingDialog
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * Result of a room member menu request (set/remove admin, kick out, join): closes the loading
 * [dialog] shown before the request, while [activity] is still alive, then tells [callback].
 * [kind] is passed by the callers (0 admin list, 1 kick out); no branch reads it.
 */
class MenuCallback(
    private val activity: FragmentActivity,
    private val dialog: LoadingDialog,
    private val callback: SimpleResultCallback?,
    private val kind: Int = 0,
) : FollowResultCallback {

    override fun onSuccess() {
        closeLoading()
        callback?.onSuccess()
    }

    override fun onFailure(code: Int?) {
        closeLoading()
        callback?.onError(code)
    }

    private fun closeLoading() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
