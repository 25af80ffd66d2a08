package rank.ui

import android.view.View
import app.cache.key.ChatRoomHub
import component.AppComponentProvider
import com.telvilia.appbase.repository.rank.proto.RankInfo

/**
 * Click handler: opens the ranked user's profile, then sets holder.target inactive.
 */
class BindRunnable(private val holder: BaseRankItemView, private val item: RankInfo) : (View) -> Unit {

    override fun invoke(v: View) {
        ChatRoomHub.openUserProfile(holder.context, item.userId, null, 28)
        AppComponentProvider.setActive(holder.target, false)
    }
}
