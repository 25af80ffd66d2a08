package app.chatroom.listeners

import com.telvilia.appbaseui.share.ShareDialogFragment
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog

class NorreLorButtonListener(private val fragment: ChatRoomFragment) : ShareDialogFragment.OnCustomButtonClickListener {
    override fun onCustomButtonClick() {
        // Nothing happens unless fragment.isAdded is true, and the dialog opens only when
        // fragmentManager.O() is false.
        if (fragment.isAdded) {
            val fragmentManager = fragment.parentFragmentManager
            if (!fragmentManager.isStateSaved) {
                NorreLorToFriendsDialog().show(fragmentManager, null)
            }
        }
    }
}
