package ou

import android.view.View
import app.cache.key.ChatRoomHub
import com.telvilia.appbase.repository.rank.proto.RankInfo

/**
 * The tap on a ranking header entry: opens the profile of the ranked user. [mode] 0 is a room
 * entry whose room is not live (the profile of the room's user), 1 a user entry.
 */
class RankClickListener(private val widget: View, private val item: RankInfo, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ChatRoomHub.openUserProfile(widget.context, item.userId, null, 28)
    }
}
