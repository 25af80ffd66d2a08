/*
 * Carries out the option picked in the room list's leave dialog. Index 0 cancels the room join,
 * unfollows the room owner, and logs both the unfollow and the combined event. Any other index
 * only cancels the join and logs that event.
 */
package app.launch

import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.relation.FollowRepository
import com.telvilia.chatroom.repository.room.proto.RoomIdentityInfo

class AdminActionCallback(
    private val fragment: ListHolder,
    private val info: RoomIdentityInfo,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                val viewModel2 = fragment.viewModel
                viewModel2.cancelJoin(info)
                // The owner's id is unfollowed, not the room's.
                FollowRepository.unfollow(info.roomOwnerId)
                Analytics.logEvent("rel_unfollow")
                val event = AnalyticsEvent("room_member_cancel_join_and_follow", 7)
                event.putString("type", "2")
                Analytics.logEvent(event)
            }
            else -> {
                val viewModel = fragment.viewModel
                viewModel.cancelJoin(info)
                val event = AnalyticsEvent("room_member_cancel_join", 7)
                event.putString("type", "2")
                Analytics.logEvent(event)
            }
        }
    }

}
