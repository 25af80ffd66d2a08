package actions

import android.view.View
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.vgo.module.profiler.UserProfilerActivity

/**
 * Click on a follow/friend message's part, picked by [kind]. Kind 3: the avatar of a new-follower
 * message opens the follower's profile.
 */
class FollowClickListener(
    private val kind: Int,
    private val data: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> UserProfilerActivity.start(v.context, (data as AddFriendSysMsg).userAId)
        }
    }
}
