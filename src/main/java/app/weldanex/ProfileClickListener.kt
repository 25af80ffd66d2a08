/*
 * Opens a user profile when an avatar in a gift row is tapped. Type 0 targets the sender's
 * fromUserId and any other type targets the receiver's toUserId, and both paths log the same
 * analytics event with code "1".
 */
package app.weldanex

import android.view.View
import app.cache.key.ChatRoomHub
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData
import analytics.Analytics

class ProfileClickListener(private val prinoLiaData: PrinoLiaData, private val type: Int):
    (View) -> Unit
{
    override fun invoke(view: View) {
        val info = prinoLiaData
        val ctx = view.context
        when (type) {
            0 -> {
                ChatRoomHub.openUserProfile(ctx, info.fromUserId, null, 28)
                Analytics.logEvent("notification_wall_ava", "code", "1")
            }
            else -> {
                ChatRoomHub.openUserProfile(ctx, info.toUserId, null, 28)
                Analytics.logEvent("notification_wall_ava", "code", "1")
            }
        }
    }
}
