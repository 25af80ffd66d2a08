package app.action

import android.view.View
import app.cache.key.ChatRoomHub
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg

/**
 * Avatar taps in list rows; [kind] picks what [data] is. 12: a friend request row of the system
 * messages screen (held by [holder]): opens the profile of the user who sent the request.
 */
class AvatarClickAction(val holder: Any?, val kind: Int, val data: Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            12 -> ChatRoomHub.openUserProfile(view.context, (data as AddFriendSysMsg).userAId, null, 28)
        }
    }
}
