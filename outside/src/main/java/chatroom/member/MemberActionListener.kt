/*
 * Handles a click on a room member row, with the behaviour picked by actionType. Type 0 walks from
 * the adapter's source through its fragment and click delegate to a host fragment, shows a profile
 * sheet for the member's user id there, then dismisses the member list dialog. Any other type
 * hands the member to the adapter's listener and logs a manage-click event.
 */
package chatroom.member

import app.rennefen.RoomUserProfileFragment
import app.rennefen.RoomMemberListDialog
import login2.CaptchaResultCallback
import android.os.Bundle
import android.view.View
import com.telvilia.chatroom.repository.roommember.proto.RoomSimpleMember
import analytics.Analytics
import app.adapter.MultiViewAdapter

class MemberActionListener(
    private val presenter: MultiViewAdapter,
    private val roomMember: RoomSimpleMember,
    private val actionType: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (actionType) {
            0 -> {
                val callback = presenter.source as CaptchaResultCallback?
                if (callback != null) {
                    val delegate = (callback.fragment as CoupleRelationViewModel).memberClickDelegate
                    if (delegate != null) {
                        val hostFragment = (delegate.listFragment as CoupleRelationViewModel).hostFragment
                        if (hostFragment != null) {
                            val userId = roomMember.userId
                            // Showing the sheet while detached or after state is saved would make
                            // the fragment transaction throw, so the profile is skipped in those
                            // cases, but the member list dialog below is still dismissed.
                            if (hostFragment.isAdded && !hostFragment.isStateSaved) {
                                val fragmentManager = hostFragment.parentFragmentManager
                                val profileFragment = RoomUserProfileFragment()
                                val bundle = Bundle()
                                bundle.putLong("uid", userId)
                                profileFragment.arguments = bundle
                                profileFragment.show(fragmentManager, "RoomUserProfilerFragment")
                            }
                        }
                        (delegate.dialog as RoomMemberListDialog).dismiss()
                    }
                }
            }

            else -> {
                (presenter.listener as ManageClickHandler?)?.invoke(roomMember)
                Analytics.logEvent("room_member_page_manage_click")
            }
        }
    }
}
