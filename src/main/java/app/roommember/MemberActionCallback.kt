package app.roommember

import chatroom.member.RoomMemberFragment
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * Result of a role change made from the room member list: on success the list shows it (see
 * [RoomMemberFragment.handleMemberAction]); a failure leaves the list as it is. [kind] is passed by
 * some callers; no branch reads it.
 */
class MemberActionCallback(
    private val fragment: RoomMemberFragment,
    private val action: String,
    private val userId: Long,
    private val kind: Int = 0,
) : SimpleResultCallback {

    override fun onSuccess() {
        RoomMemberFragment.handleMemberAction(fragment, action, userId)
    }

    override fun onError(code: Int?) {
    }
}
