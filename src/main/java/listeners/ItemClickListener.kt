package listeners

import android.view.View
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.vgo.module.profiler.UserProfilerActivity

/**
 * Click on a list item's part, picked by [kind]; [holder] is the item's view holder and [data] its
 * item. Kind 26: the avatar of a friend-request message opens the requesting user's profile.
 */
class ItemClickListener(
    private val holder: Any?,
    private val kind: Int,
    private val data: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            26 -> UserProfilerActivity.start(v.context, (data as AddFriendSysMsg).userAId)
        }
    }
}
