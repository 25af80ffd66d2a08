package app.friend

import android.content.Context
import app.thread.util.Preconditions
import com.telvilia.vgo.R

/** The dialogs of adding a friend. */
object FriendDialogs {
    /**
     * Asks for the remark that goes with a friend request (prefilled from the current user's
     * nickname); the remark the user confirms goes to [onRemark].
     */
    fun showAddFriendDialog(context: Context, onRemark: (Any?) -> Any?) {
        Preconditions.showNicknameDialog(context, R.string.add_friend_prompt) { remark ->
            onRemark(remark)
        }
    }
}
