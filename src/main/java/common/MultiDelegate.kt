package common

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import app.cache.key.ChatRoomHub
import com.telvilia.chatroom.repository.room.proto.BlackRecord

/**
 * A small holder chosen by [kind] over [target].
 * Kind 0: the view binding of the debug screen (layout debug_activity), [target] being its root
 * RelativeLayout, which holds the top bar and the frame the debug fragment goes into.
 * Kind 12: the row tap of the room's blocked-list screen, [target] being that screen: it opens the
 * blocked user's profile.
 */
class MultiDelegate(val kind: Int, val target: Any) : ViewBinding, (Any?) -> Unit {

    override fun getRoot(): View = target as View

    override fun invoke(item: Any?) {
        when (kind) {
            12 -> {
                val record = item as BlackRecord
                ChatRoomHub.openUserProfile(target as Context, record.userId)
            }
        }
    }
}
