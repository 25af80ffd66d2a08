/*
 * Click action for rows in FollowListAdapter's UserRowBinding layout. Mode 0 reports the tapped
 * user through onFollowUserSelected, and any other mode calls toggleFollow. clickListener is read
 * at tap time, so while it is null the tap does nothing.
 */
package app.contacts

import android.view.View
import com.telvilia.appbase.repository.follow.proto.FollowUser

class UserCardClickAction(
    val adapter: FollowListAdapter,
    val user: FollowUser,
    val mode: Int
    ) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        val view = any as View
        when (this.mode) {
            0 -> {
                val listener = this.adapter.clickListener
                if (listener != null) {
                    listener.onFollowUserSelected(this.user)
                }
            }
            else -> {
                val listener = this.adapter.clickListener
                if (listener != null) {
                    listener.toggleFollow(this.user)
                }
            }
        }
    }
}
