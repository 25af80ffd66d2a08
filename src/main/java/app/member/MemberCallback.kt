package app.member

import chatroom.member.RoomMemberFragment
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * Result of a member action started from the room member list ([fragment]) on the user [userId]
 * named [targetName]; [kind] 2 is a kick-out: once it succeeds the user is gone from the room, so
 * the list loads again like after any other removal. A failure was already shown by the request.
 */
class MemberCallback(
    private val fragment: RoomMemberFragment,
    private val targetName: String,
    private val userId: Long,
    private val kind: Int,
) : SimpleResultCallback {

    override fun onSuccess() {
        when (kind) {
            2 -> RoomMemberFragment.handleMemberAction(fragment, "removeMember", userId)
        }
    }

    override fun onError(code: Int?) {
    }
}
