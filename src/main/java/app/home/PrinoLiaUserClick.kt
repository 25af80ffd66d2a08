/*
 * Opens the profile of one of the two users in a PrinoLiaData record when clicked. Kinds 0 and 2
 * open the sender's profile by fromUserId, and kind 1 or any other value opens the receiver's by
 * toUserId.
 */
package app.home

import android.view.View
import app.cache.key.ChatRoomHub
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData
import com.telvilia.widget.widget.view.VAvatar

class PrinoLiaUserClick(private val avatar: VAvatar, private val data: PrinoLiaData, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // The context comes from the avatar captured at construction, and the clicked view
                // passed in is ignored.
                val context = avatar.context
                ChatRoomHub.openUserProfile(context, userId = data.fromUserId)
            }
            1 -> {
                val context = avatar.context
                ChatRoomHub.openUserProfile(context, userId = data.toUserId)
            }
            2 -> {
                val context = avatar.context
                ChatRoomHub.openUserProfile(context, userId = data.fromUserId)
            }
            else -> {
                val context = avatar.context
                ChatRoomHub.openUserProfile(context, userId = data.toUserId)
            }
        }
    }
}
