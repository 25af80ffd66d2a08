/*
 * Applies updates to an InvitableRoomUserListFragment, with the constructor's type deciding what
 * the single untyped argument means: 0 is a selected count, 1 is a page of users, 2 is an
 * invite-result event, 3 is an error signal that ignores the argument, and any other value is a
 * plain refresh. The argument is cast without a check, so a value of the wrong type throws
 * ClassCastException.
 */
package chatroom.invite2

import com.telvilia.vgo.R
import android.view.View
import app.event.Event
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.RoomUserToClient
import com.telvilia.selmeria.module.room.component.member.invite.InvitableRoomUserListFragment

class InvitableRoomUserListHandler(
    private val fragment: InvitableRoomUserListFragment,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        when (type) {
            0 -> {
                // The count is shown in countText and also stored on the adapter, whose full
                // rebind lets every row reflect it; for example, a count of 3 formats the string
                // resource with "3".
                val selectedCount = any as Int
                fragment.binding?.countText?.apply {
                    val invited = selectedCount.toString()
                    text = resources.getString(R.string.invitable_room_member_list_invited_count)
                        .format(invited)
                }
                fragment.adapter.selectedCount = selectedCount
                fragment.adapter.notifyDataSetChanged()
            }

            1 -> {
                val pageData = any as List<RoomUserToClient>
                fragment.adapter.pageData = pageData
                fragment.adapter.notifyDataSetChanged()
                fragment.binding?.emptyView?.apply {
                    // The empty view shows only when the page has no users: an empty list makes it
                    // VISIBLE, while a single user hides it.
                    visibility = if (pageData.isNotEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }

            2 -> {
                (any as Event<*>).getContentIfNotHandled() ?: return
                fragment.viewModel.refresh()
                AppUtils.postShortToastRes(R.string.invitable_room_member_list_invite_toast_s)
            }

            3 -> {
                // Posts Event(true) to the error of the couple-relation member view model; a null
                // anywhere in the chain skips the post silently.
                fragment.roomInviteCallback?.coupleRelation?.getMemberViewModel()?.error?.postValue(
                    Event(true)
                )
            }

            else -> {
                fragment.viewModel.refresh()
            }
        }
    }
}
