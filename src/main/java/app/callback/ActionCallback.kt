package app.callback

import app.util2.AppUtils
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.vgo.R

/**
 * Outcome of following a user from the profile page ([kind] 3, the only one created): a success is
 * confirmed with a toast; failures were already shown by the follow request, and the page's follow
 * button follows the relation the request updates.
 */
class ActionCallback(private val kind: Int) : FollowResultCallback {
    override fun onSuccess() {
        AppUtils.postShortToastRes(R.string.app_follow_success)
    }
}
