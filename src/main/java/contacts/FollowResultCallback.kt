package contacts

import app.callbacks.LoadCallback
import app.contacts.ContactFollowFragment
import com.telvilia.appbase.repository.follow.proto.FollowUser

/**
 * Outcome of a follow or unfollow tapped in the follow lists of [fragment]. [kind] 0 (unfollow
 * without the confirm dialog) and 1 (unfollow after the dialog) both unfollow; the three-argument
 * form is the follow. On success the row's concernStatus moves as FollowUser documents it
 * (3 mutual <-> 1 not followed back; 2 followed <-> 0 no relation) and the lists are redrawn;
 * [listCallback] is the list's click callback, whose flag tells whether the tap came from search.
 */
class FollowResultCallback(
    private val fragment: ContactFollowFragment,
    private val item: FollowUser,
    private val listCallback: LoadCallback,
    private val kind: Int,
) : com.telvilia.net.request.entity.FollowResultCallback {

    constructor(item: FollowUser, fragment: ContactFollowFragment, listCallback: LoadCallback) :
        this(fragment, item, listCallback, 2)

    override fun onSuccess() {
        val status = item.concernStatus
        val newStatus = when (kind) {
            0, 1 -> if (status == FollowUser.CONCERN_STATUS_CROSS) FollowUser.CONCERN_STATUS_UNFOLLOWED else FollowUser.CONCERN_STATUS_NONE
            else -> if (status == FollowUser.CONCERN_STATUS_UNFOLLOWED) FollowUser.CONCERN_STATUS_CROSS else FollowUser.CONCERN_STATUS_FOLLOWED
        }
        ContactFollowFragment.updateFollowStatus(fragment, item, newStatus, listCallback.selfFlag)
    }
}
