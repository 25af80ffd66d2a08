/*
 * Handles avatar taps by opening the tapped user's profile with fixed arguments and logging an
 * analytics event whose name depends on variant. Variant 0 gives one event name and any other
 * value gives the other. It implements (View) -> Unit, so it can be passed wherever a function is
 * expected.
 */
package app.diff

import android.view.View
import analytics.Analytics
import app.cache.key.ChatRoomHub
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.rank.proto.UserWallData

internal class WallAvatarClickListener(
    private val wallData: UserWallData,
    private val variant: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val data = wallData
        when (variant) {
            0 -> {
                ChatRoomHub.openUserProfile(view.getContext(), data.userId, null, 28)
                Analytics.logEvent("notification_wall_tab_ava", "code", "3")
            }

            else -> {
                ChatRoomHub.openUserProfile(view.getContext(), data.userId, null, 28)
                Analytics.logEvent("notification_wall_ava", "code", "3")
            }
        }
    }
}
