/*
 * Hosts a ContactSelectFragment full screen in select mode. It copies the intent's only-friends
 * flag, and the select action when one is present, into the fragment's arguments. When the intent
 * also carries room invite info, a ContactSelectWrapper built from that info becomes the
 * fragment's default listener.
 */
package com.telvilia.vgo.module.contact.select

import app.image.BaseActivity
import android.os.Bundle
import androidx.fragment.app.commit
import room.invite.InviteToRoomInfo
import app.contactselect.ContactSelectAction
import app.contactselect.ContactSelectFragment
import app.chat.ui.ContactSelectWrapper

class ContactSelectActivity : BaseActivity() {

    companion object {
        const val defaultMode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onlyShowFriends: Boolean = intent.getBooleanExtra("isOnlyShowFriends", false)
        val inviteToRoomInfo: InviteToRoomInfo? = intent.getParcelableExtra("invite_to_room_info")
        val contactSelectAction: ContactSelectAction? =
            intent.getParcelableExtra("contact_select_action")

        ContactSelectFragment().also { fragment ->
            fragment.arguments = Bundle().apply {
                putBoolean("isSelectMode", true)
                putBoolean("isOnlyShowFriends", onlyShowFriends)
                contactSelectAction?.let {
                    putParcelable("contact_select_action", it)
                }
            }
            inviteToRoomInfo?.also {
                // After recreation the fragment on screen is the restored one, so the listener
                // must go to it. The freshly built fragment is then never added.
                val target = (supportFragmentManager.findFragmentById(android.R.id.content) as? ContactSelectFragment) ?: fragment
                target.defaultListener = ContactSelectWrapper(it, this, 13, false)
            }

            // Added only on first create; on recreation the restored fragment is kept.
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    add(android.R.id.content, fragment)
                }
            }
        }
    }
}
