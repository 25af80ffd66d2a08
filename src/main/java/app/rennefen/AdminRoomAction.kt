/*
 * Wraps a member-role change as a no-argument action. The chosen constructor fixes `type`: the
 * member-list overload sets 1 and the profile-sheet overload sets 0. `invoke` relies on that to
 * cast `fragment` back to its concrete class and build the matching result callback. Both paths
 * pass the stored room, uid and option flags unchanged to `RoomBottomMenuHelper.updateMemberRole`.
 */
package app.rennefen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import app.friend.sysmsg.DispatchingCallback as RoomResultCallbacks
import app.roommember.MemberActionCallback
import chatroom.member.RoomMemberFragment
import app.roommenu.RoomBottomMenuHelper
import com.bumptech.glide.load.engine.i_2

/** Changes a member's role in a room; the result goes back to the profile sheet (type 0) or the member list (type 1). */
class AdminRoomAction : Function0<Unit> {
    /**
     * Set only by the constructor, never from outside, so it always agrees with the concrete class
     * stored in `fragment`.
     */
    val type: Int
    val roomId: String
    val uid: Long
    val firstOption: Boolean
    val secondOption: Boolean
    val activity: FragmentActivity
    val fragment: Fragment
    val operation: String

    constructor(
        roomId: String,
        uid: Long,
        firstOption: Boolean,
        secondOption: Boolean,
        activity: FragmentActivity,
        fragment: RoomMemberFragment,
        operation: String
    ) {
        this.type = 1
        this.roomId = roomId
        this.uid = uid
        this.firstOption = firstOption
        this.secondOption = secondOption
        this.activity = activity
        this.fragment = fragment
        this.operation = operation
    }

    /**
     * The two overloads differ only in where `operation` and the fragment sit, and in the
     * fragment's class; that class is what picks the overload.
     */
    constructor(
        roomId: String,
        uid: Long,
        firstOption: Boolean,
        secondOption: Boolean,
        activity: FragmentActivity,
        operation: String,
        fragment: RoomUserProfileFragment
    ) {
        this.type = 0
        this.roomId = roomId
        this.uid = uid
        this.firstOption = firstOption
        this.secondOption = secondOption
        this.activity = activity
        this.operation = operation
        this.fragment = fragment
    }

    override fun invoke() {
        when (type) {
            0 -> {
                // The cast always succeeds because type 0 is only set by the overload that takes a
                // `RoomUserProfileFragment`.
                val callback = RoomResultCallbacks(fragment as RoomUserProfileFragment, 12, operation)
                RoomBottomMenuHelper.updateMemberRole(roomId, uid, firstOption, secondOption, activity, callback)
                // Only the profile-sheet path logs the removal; a "delAdmin" sent from the member
                // list logs nothing here.
                if (operation == "delAdmin") {
                    Analytics.logEvent("r_admin_del", "type", "2")
                }
            }
            else -> {
                val callback = MemberActionCallback(fragment as RoomMemberFragment, operation, uid, 0)
                RoomBottomMenuHelper.updateMemberRole(roomId, uid, firstOption, secondOption, activity, callback)
            }
        }
    }
}
