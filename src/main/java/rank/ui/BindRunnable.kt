package rank.ui

import android.view.View
import app.cache.key.ChatRoomHub
import com.telvilia.appbase.repository.rank.proto.RankInfo

/**
 * Click handler of a rank row: opens the profile of the row's user. [mode] 0 is a room row whose
 * room is not live (the room owner's profile), 1 a user row.
 */
class BindRunnable(private val holder: BaseRankItemView, private val item: RankInfo, private val mode: Int) : (View) -> Unit {

    override fun invoke(v: View) {
        ChatRoomHub.openUserProfile(holder.context, item.userId, null, 28)
    }
}
