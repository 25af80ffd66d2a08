/*
 * Friend deletion runs in two steps: DeleteFriendAction shows a confirmation message dialog and
 * hands it a DoDeleteFriendAction as the confirm callback. That callback passes the friend's id to
 * the fragment's view model, so nothing is deleted until the user confirms.
 */
package app.friend.list

import com.telvilia.vgo.R
import app.ui2.DialogHelper
import com.telvilia.appbase.repository.friend.proto.FriendUser

internal class DeleteFriendAction(
    private val fragment: FriendListFragment,
    private val friendUser: FriendUser
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val onDelete = DoDeleteFriendAction(friendUser, fragment)
        DialogHelper.showMessageDialog(
            context,
            context.resources.getString(R.string.friend_list_delete_friend_check),
            onDelete,
            true,
            null
        )
    }
}

internal class DoDeleteFriendAction(
    private val friendUser: FriendUser,
    private val fragment: FriendListFragment
) : () -> Unit {

    override fun invoke() {
        val userId = friendUser.id
        // A friend without an id is skipped silently, with no request, message or log.
        if (userId != null) {
            fragment.viewModel.deleteFriend(userId)
        }
    }
}
