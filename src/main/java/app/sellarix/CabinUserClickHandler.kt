/*
 * Click callback that opens the profile of one couple cabin user: index 0 picks the owner, any
 * other index picks the target.
 */
package app.sellarix

import android.view.View
import com.telvilia.appbase.repository.user.proto.GetCoupleCabinResult
import app.cache.key.ChatRoomHub

class CabinUserClickHandler(val cabin: GetCoupleCabinResult, val index: Int) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        // Throws ClassCastException if it is called with anything but a View.
        view as View
        when (index) {
            0 -> {
                // Nothing opens when the chosen user or its id is null.
                cabin.ownerUser?.id?.let {
                    ChatRoomHub.openUserProfile(view.context, it, null, 28)
                }
            }

            else -> {
                cabin.targetUser?.id?.let {
                    ChatRoomHub.openUserProfile(view.context, it, null, 28)
                }
            }
        }

    }
}
