/*
 * Click handler for a member-join avatar that opens the joined user's profile in the host
 * fragment.
 */
package app.roomjoin

import android.view.View
import analytics.Analytics
import app.rennefen.RoomUserProfileFragment
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUser

internal class JoinAvatarClickAction(
    private val host: MemberJoinComponent,
    private val user: ChangedUser,
    private val mode: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {

        // Mode 0 only opens the profile; any other value, such as 1 or -1, also logs a click
        // event.
        when (mode) {
            0 -> RoomUserProfileFragment.showProfile(host.fragment, user.userId)
            else -> {
                RoomUserProfileFragment.showProfile(host.fragment, user.userId)
                Analytics.logEvent("r_vip_join_room_float_click_ava")
            }
        }

    }

}
