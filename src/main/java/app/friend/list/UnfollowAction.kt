/*
 * UnfollowAction is the confirm callback of the follow dialog and sends the unfollow request with
 * mode 1. TopToggleAction shows a loading indicator and then asks the view model to pin or unpin
 * the friend. It passes a FilterItemClickListener that later hides the indicator and toasts
 * according to topFlag.
 */
package app.friend.list

import analytics.Analytics
import app.log.LogUtil
import com.telvilia.appbase.repository.friend.proto.FriendUser

internal class UnfollowAction(
    private val fragment: FriendListFragment,
    private val friendUser: FriendUser,
    private val followResult: Boolean,
) : () -> Unit {

    override fun invoke() {
        Analytics.logEvent("follow_cancel_click")
        val friendListViewModel = fragment.viewModel
        // onFollowClick builds this action only after checking that the id is neither null nor 0.
        val userId = friendUser.id!!
        friendListViewModel.unfollow(
            userId,
            FollowResultCallback(1, fragment, friendUser, followResult)
        )
    }
}

internal class TopToggleAction(
    private val fragment: FriendListFragment,
    private val friendUser: FriendUser,
    clickHandler: FriendListClickHandler,
    private val topFlag: Boolean,
) : () -> Unit {

    override fun invoke() {
        fragment.showLoading(false, null, null)
        val userId = friendUser.id
        if (userId != null) {
            // The type sent is 1 when pinning and 2 when unpinning.
            val type = if (topFlag) 1 else 2
            fragment.viewModel.setTopFlag(
                userId,
                type,
                FilterItemClickListener(fragment, topFlag)
            )
        } else {
            LogUtil.logError("FriendListFragment", "friendUser.id is null.")
            // Without this the loading indicator shown above would never be hidden, because no
            // request and no callback follow.
            fragment.hideLoading()
        }
    }
}
