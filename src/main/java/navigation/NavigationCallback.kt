package navigation

import app.util2.AppUtils
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R

/**
 * Result of a request started from a chat or profile screen, picked by kind. Kind 2 (and 14, the
 * invitee notice's request): a friend request was sent, which the user is told.
 */
class NavigationCallback(private val kind: Int) : SimpleResultCallback {
    override fun onSuccess() {
        when (kind) {
            2, 14 -> AppUtils.postShortToastRes(R.string.chat_friend_apply_sent)
        }
    }

    override fun onError(code: Int?) {
    }
}
