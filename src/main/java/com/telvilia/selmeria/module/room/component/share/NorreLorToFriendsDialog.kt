/*
 * Dialog fragment for sending a room, room event or region share to a user. It reads its options
 * from arguments and builds tabKeys and tabTitleIds, which ShareTabsAdapter and the tab mediator
 * index by position, so both lists must be filled before the pager adapter is set. The room and
 * share view models are scoped to the activity. InviteSelectListener reaches through this dialog
 * to use them and its arguments when a user is picked.
 */
package com.telvilia.selmeria.module.room.component.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.selmeria.R
import com.telvilia.net.request.entity.SimpleResultCallback
import app.ui.binding.NorreLorToFriendsBinding
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.norrelor.TabSelectListener as InviteTabSelectListener
import app.norrelor.PlaceholderViewModel
import app.norrelor.shareRoomEventId
import app.ui.dialog.BaseBindingFragment
import app.log.LogUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.utils2.getScreenHeight

class NorreLorToFriendsDialog : BaseBindingFragment<NorreLorToFriendsBinding>() {

    @JvmField
    var resultCallback: SimpleResultCallback? = null

    val roomViewModel: ChatRoomBaseViewModel by activityViewModels()
    val shareViewModel: PlaceholderViewModel by activityViewModels()

    val tabTitleIds: ArrayList<Int> = ArrayList()
    val tabKeys: ArrayList<String> = ArrayList()

    /**
     * Returns null when there are no arguments or no roomEventId entry, since -1 is the default. A
     * stored value of -1 is also read as no event.
     */
    fun getRoomEventId(): Long? {
        val eventId = arguments?.getLong("roomEventId", -1)
        return if (eventId == -1L) null else eventId
    }

    // Shows this dialog through the manager of the given fragment when that is still possible
    fun dismissSafely(fragment: Fragment) {
        if (fragment.isAdded) {
            val fragmentManager = fragment.parentFragmentManager
            // Showing after state is saved would throw from the fragment transaction, so the call
            // is skipped instead.
            if (fragmentManager.isStateSaved) return
            show(fragmentManager, null)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NorreLorToFriendsBinding {
        return NorreLorToFriendsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet behavior is only reachable through reflection on the dialog
        try {
            val superClass = BottomSheetDialog::class.java
            val dialogField = superClass.getDeclaredField("behavior")
            dialogField.isAccessible = true
            // A missing field, a dialog of another class, or a null dialog throws and is only
            // logged by the catch below. A field of another type gives null and leaves the layout
            // unchanged.
            val bottomSheet = (dialogField.get(dialog) as? BottomSheetBehavior<*>)

            if (bottomSheet != null) {
                // The sheet takes 70% of the screen height; for example, a 2000 px screen gives
                // 1400 px.
                binding!!.root.layoutParams.height = (view.context.getScreenHeight() * 0.7f).toInt()
                // A peek height above the sheet's own height keeps it from opening partly
                // collapsed. With hiding off, it cannot be swiped away.
                bottomSheet.peekHeight = 9999
                bottomSheet.isHideable = false
            }
        } catch (e: Exception) {
            LogUtil.logError("NorreLorToFriendsDialog", e.toString())
        }

        binding?.run {
            // inRoom defaults to true, which gives the invite title; only an explicit false shows
            // the share title.
            val isInvite = arguments?.getBoolean("inRoom", true) ?: true
            title.setText(if (isInvite) R.string.lobby_invite_to_room else R.string.share_room)

            // This is the same region test InviteSelectListener uses. Without region arguments, a
            // contacts tab comes before the friends tab.
            val isShowContactList = arguments?.getString("regionEventCode").isNullOrBlank() &&
                arguments?.getString("regionActivityType").isNullOrBlank()

            if (isShowContactList) {
                tabTitleIds.clear()
                tabTitleIds.add(R.string.contacts)
                tabTitleIds.add(R.string.lobby_top_bar_friend_list)

                tabKeys.clear()
                tabKeys.add("contactList")
                tabKeys.add("friend")
            } else {
                tabTitleIds.clear()
                tabTitleIds.add(R.string.lobby_top_bar_friend_list)

                tabKeys.clear()
                tabKeys.add("friend")
            }

            val tabsAdapter = ShareTabsAdapter(this@NorreLorToFriendsDialog, this@NorreLorToFriendsDialog)
            pager.adapter = tabsAdapter
            TabLayoutMediator(tabs, pager, true) { tab, position -> tab.setText(tabTitleIds[position]) }.attach()
            tabs.addOnTabSelectedListener(InviteTabSelectListener(this@NorreLorToFriendsDialog))
            // The pager opens on the friends tab without animation: index 1 when contacts are
            // shown, 0 otherwise.
            pager.setCurrentItem(tabKeys.indexOf("friend"), false)
        }

        // Runs on every view creation, passing the event id or null.
        shareViewModel.shareRoomEventId(getRoomEventId())
    }

    /**
     * Empty type that InviteSelectListener implements so it can be passed to setOnSelectListener.
     */
    interface OnSelectListener {

    }

    /**
     * Lets a page receive the handler that acts on a picked user.
     */
    interface OnSelectListenerContainer {
        fun setOnSelectListener(seatListener: OnSelectListener)
    }
}
