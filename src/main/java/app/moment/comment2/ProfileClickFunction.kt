/*
 * Opens the comment author's profile from the tapped view's context, and both clickType branches
 * do exactly the same thing.
 */
package app.moment.comment2

import android.view.View
import app.cache.key.ChatRoomHub
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo

/**
 * Opens the profile of the comment's author when the clicked view is tapped.
 */
class ProfileClickFunction(
    val comment: UserMomentCommentInfo,
    val clickType: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (clickType) {
            0 -> {
                val userId = comment.userId
                // A comment with no userId does nothing. Otherwise the id is converted with toLong
                // and passed along with null and the fixed value 28.
                if (userId != null) {
                    ChatRoomHub.openUserProfile(view.context, userId.toLong(), null, 28)
                }
            }

            else -> {
                val userId = comment.userId
                if (userId != null) {
                    ChatRoomHub.openUserProfile(view.context, userId.toLong(), null, 28)
                }
            }
        }
    }
}
