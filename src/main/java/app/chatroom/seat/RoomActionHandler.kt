/*
 * Routes one click or result callback to a different screen action, picked by the integer kind
 * fixed at construction. Each kind casts target to the object it works on (a seat widget wrapper,
 * a profile fragment, a contact list fragment, an avatar binding or a header binding) and reads
 * flag with its own meaning, such as manager status or the filter mode. invoke casts its argument
 * per kind as well, so a handler must only be passed the value its kind expects. No state changes
 * between calls: everything is read from target and the argument at each invoke.
 */
package app.chatroom.seat

import android.os.Bundle
import android.view.View
import analytics.Analytics
import app.util2.AppUtils
import app.binding2.ActionDispatcher
import invite.RoomMemberTaskFragment as UserFaceThumbnailFragment
import app.friend.list.FilterItemClickListener
import app.friend.list.FriendListFragment
import app.login.LocalUserRepository
import tag.TagItem as MenuItem2
import app.room.adapter2.RoomMemberInviteDialog as JoinRoomMemberAdapter
import app.ui.binding.SvgaAvatarBinding
import app.ui.callbacks.MultiTypeCallback
import app.chatroom.seat.OwnerSeatWidgetWrapper
import app.chatroom.seat.OwnerSeatWidgetWrapper as RoomFragmentHost
import app.userlist.UserListDialogFragment
import androidx.core.os.bundleOf
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import kotlin.Function1

class RoomActionHandler : Function1<Any?, Unit> {

    /**
     * Selects the branch of invoke: 0 seat click, 1 admin list result, 2 contact filter menu, 4
     * room header action, and 3 or any other value the avatar binding branch.
     */
    val kind: Int
    /**
     * Cast to a different type in each branch; a target of the wrong type for the kind throws
     * ClassCastException on invoke.
     */
    val target: Any?
    val flag: Boolean

    constructor(kind : Int, target: Any?, boolean: Boolean){
        this.kind = kind
        this.target = target
        this.flag = boolean
    }

    /**
     * Kind 3, the avatar binding's action: flag chooses between the face thumbnail sheet (true)
     * and the join-member dialog (false), both reached through the binding's host.
     */
    constructor(flag: Boolean, binding: SvgaAvatarBinding) : this(3, binding, flag)

    /** Kind 4: the room header's action icon (RoomHeaderBinder), the same actions as kind 3 on the header's room screen. */
    constructor(flag: Boolean, header: app.room.binding.FriendItemBinding) : this(4, header, flag)

    override fun invoke(p1: Any?) {
        when(kind){

            // Seat click: the argument must be the clicked View, whose tag may carry the seat's
            // RoomSeatInfo.
            0 -> {
                val view = p1 as View
                var userId :Long?  = null
                if(view.tag is RoomSeatInfo) {
                    userId = (view.tag as RoomSeatInfo).userId
                }
                val wrapper = target as OwnerSeatWidgetWrapper
                // With no seat user on the tag, the room owner is used; if the room info is not
                // loaded yet the id stays null and the click does nothing.
                if(userId == null){
                    userId = wrapper.chatRoomViewModel.roomInfoLive.value?.roomOwnerId
                }
                userId?.let {
                    val isManager = flag
                    // Example: tag user 42, current uid 42 and flag true give onSelfSeatClick with
                    // the wrapper's seat index, or nothing when the wrapper has no seatInfo; with
                    // flag false, or any other user, the listener gets onSeatUserSelected(42).
                    if(  it == LocalUserRepository.getCurrentUid() && isManager ) {
                        wrapper.seatInfo?.let { seat ->
                            wrapper.roomInfoViewModel.onSelfSeatClick(seat.seatIndex)
                        }

                    } else {
                        wrapper.listener.onSeatUserSelected(it)
                    }
                }
            }

            // Result of a region admin lookup started from the profile screen: the loading
            // indicator is hidden first, whatever the outcome.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val userDtoList = p1 as List<com.telvilia.appbase.repository.user.proto.RegionAdminUserInfo>?
                val fragment = target as UserProfilerFragment
                fragment.hideLoading()
                val type: String
                if (!userDtoList.isNullOrEmpty()) {
                    // The dialog is skipped when the fragment is detached or its manager has saved
                    // state, but the event below is still logged as type 4.
                    if (fragment.isAdded) {
                        val fragmentManager = fragment.parentFragmentManager
                        if (!fragmentManager.isStateSaved) {
                            val getUserListDialog = UserListDialogFragment()
                            getUserListDialog.userList = userDtoList
                            // The isCA argument passes flag on to the dialog.
                            getUserListDialog.arguments = bundleOf(Pair("isCA", flag))
                            getUserListDialog.show(fragmentManager, null)
                        }
                    }
                    type = "4"
                } else {
                    // A null or empty list shows a toast instead: the member message when flag is
                    // true, the manager message otherwise.
                    if(flag){
                        AppUtils.postShortToastRes(R.string.room_member_empty)
                    } else {
                        AppUtils.postShortToastRes(R.string.room_manager_empty)
                    }
                    type = "5"
                }
                Analytics.logEvent("prof_msg_icon_click", "type", type)
            }


            // Contact list filter button: returns before logging when the fragment has no
            // activity.
            2 -> {
                val contactFragment = target as FriendListFragment
                val context = contactFragment.activity ?: return
                Analytics.logEvent("rel_filter_icon_click")
                val menu = ArrayList<MenuItem2>()
                menu.add(MenuItem2(context.getString(R.string.contact_filter_type_all), "all"))
                menu.add(MenuItem2(context.getString(R.string.contact_filter_type_online), "online"))
                menu.add(MenuItem2(context.getString(R.string.contact_filter_type_in_room), "in_room"))
                // The menu holds 3 to 6 entries: all, online and in room always, male and female
                // only when flag is false, and nearby only when showNearby is exactly true, so a
                // null value hides it.
                if(!flag) {
                    menu.add(MenuItem2(context.getString(R.string.contact_filter_type_male), "male"))
                    menu.add(MenuItem2(context.getString(R.string.contact_filter_type_female), "female"))
                }
                if(contactFragment.viewModel.showNearby.value == true) {
                    menu.add(MenuItem2(context.resources.getString(R.string.activities_near), "auto"))
                }

                // The entries go into the dispatcher's extra list and a FilterItemClickListener
                // built with the same flag becomes its data; the popup is anchored on the filter
                // icon, or on null when the fragment's binding is gone.
                val ad = ActionDispatcher(context, 20)
                (ad.extra as ArrayList<MenuItem2>).addAll(menu)
                ad.data = FilterItemClickListener(contactFragment,flag)
                // The current filter's tag (its name in lower case, as the menu's tags) marks the selected entry.
                ad.showTagPopup(contactFragment.binding?.ivFriendFilter, contactFragment.filterType.name.lowercase())

            }
            4 -> {
                // A header whose fragment is null ends the call; a non-null fragment must be a
                // ChatRoomFragment.
                val fragment = (target as app.room.binding.FriendItemBinding).fragment as ChatRoomFragment? ?: return
                val fm = fragment.parentFragmentManager
                // A manager gets the face thumbnail sheet; anyone else the join-member dialog, once.
                if (flag) {
                    // Item clicks on the sheet go to MultiTypeCallback kind 9 bound to the room
                    // fragment.
                    UserFaceThumbnailFragment().apply { this.onItemClickListener = MultiTypeCallback(9, fragment) }.show(fm, "RoomMemberTaskBottomFragment")
                } else if (fm.findFragmentByTag("JoinRoomMemberFragment") !is JoinRoomMemberAdapter && !fm.isStateSaved) {
                    val dialog = JoinRoomMemberAdapter()
                    dialog.listener = null
                    dialog.arguments = Bundle().apply { putBoolean("inInvited", false) }
                    dialog.show(fm, "JoinRoomMemberFragment")
                }
            }
            else -> {
                // Kind 3 and any unlisted kind land here: the same two actions as kind 4, with the
                // room fragment taken from the binding's host, and nothing happens while the host
                // is null.
                val svgaAvatarBinding = target as SvgaAvatarBinding
                if(flag) {
                    val host = svgaAvatarBinding.host as RoomFragmentHost?
                    if (host != null) {
                        val fragment = host.fragment as ChatRoomFragment
                        val fm = fragment.parentFragmentManager
                        val callback = MultiTypeCallback(9, fragment)
                        UserFaceThumbnailFragment().apply { this.onItemClickListener = callback }.show(fm, "RoomMemberTaskBottomFragment")
                    }

                } else {
                    val host = svgaAvatarBinding.host as RoomFragmentHost?
                    if (host != null) {
                        val fm = (host.fragment as ChatRoomFragment).parentFragmentManager
                        // The tag lookup keeps a second join dialog from opening while one is
                        // already attached.
                        if (fm.findFragmentByTag("JoinRoomMemberFragment") !is JoinRoomMemberAdapter && !fm.isStateSaved) {
                            val dialog = JoinRoomMemberAdapter()
                            dialog.listener = null
                            val bundle = Bundle()
                            bundle.putBoolean("inInvited", false)
                            dialog.arguments = bundle
                            dialog.show(fm, "JoinRoomMemberFragment")
                        }
                    }
                }
            }
        }
    }

}
