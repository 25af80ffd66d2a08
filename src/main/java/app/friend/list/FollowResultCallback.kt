package app.friend.list

import com.telvilia.appbase.repository.friend.proto.FriendUser

/**
 * Outcome of a follow or unfollow tapped in the friend list. [kind] 0 (unfollow without the confirm
 * dialog) and 1 (unfollow after the dialog) both unfollow; the three-argument form is the follow.
 * On success the row's concernStatus moves as FriendUser documents it (2 mutual <-> 1 they follow
 * me; 3 I follow them <-> 0 unrelated) and the lists are redrawn; [fromSearch] tells whether the tap
 * came from the search list.
 */
internal class FollowResultCallback(
    private val kind: Int,
    private val fragment: FriendListFragment,
    private val friendUser: FriendUser,
    private val fromSearch: Boolean,
) : com.telvilia.net.request.entity.FollowResultCallback {

    constructor(fragment: FriendListFragment, friendUser: FriendUser, fromSearch: Boolean) :
        this(2, fragment, friendUser, fromSearch)

    override fun onSuccess() {
        val status = friendUser.concernStatus
        val newStatus = when (kind) {
            0, 1 -> if (status == 2) 1 else 0
            else -> if (status == 1) 2 else 3
        }
        FriendListFragment.updateConcernStatus(newStatus, fragment, friendUser, fromSearch)
    }
}
