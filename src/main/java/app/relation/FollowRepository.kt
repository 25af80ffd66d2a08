package app.relation

import com.telvilia.net.request.entity.FollowResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Follow actions started from screens that do not wait for their outcome. */
object FollowRepository {

    /**
     * Unfollows [uid]; the request outlives the caller's screen and its failure is shown as
     * [cancelFollow] shows it.
     */
    fun unfollow(uid: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            cancelFollow(uid, object : FollowResultCallback {
                override fun onSuccess() {}
            })
        }
    }
}
