package chatroom.member

import androidx.viewbinding.ViewBinding

/**
 * A member-list screen whose popup turns the list's indicator (RoomMemberListBinding.indicatorView)
 * back when it closes (MemberPopupDismissListener type 0): it exposes its view binding.
 */
interface CoupleRelationViewModel {
    val binding: ViewBinding?
}
