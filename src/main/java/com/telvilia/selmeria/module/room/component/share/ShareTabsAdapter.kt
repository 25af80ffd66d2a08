/*
 * Supplies one page per entry in the dialog's tabKeys. The contactList key gets a
 * ContactListFragment. Any other key gets a friend list fragment from ChatRoomAppHolder. Each page
 * is given its own InviteSelectListener for the dialog.
 */
package com.telvilia.selmeria.module.room.component.share

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.security.ChatRoomAppHolder

class ShareTabsAdapter(private val dialog: NorreLorToFriendsDialog, fragment: NorreLorToFriendsDialog) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return if (dialog.tabKeys[position] == "contactList") {

            val fragment = ContactListFragment()
            fragment.selectListener = InviteSelectListener(dialog)
            fragment
        } else {
            ChatRoomAppHolder.chatRoomAppInterface.createFriendListFragment(true, false, null)
                .apply { setOnSelectListener(InviteSelectListener(dialog)) }
        }
    }

    override fun getItemCount(): Int {
        return dialog.tabKeys.size
    }
}
