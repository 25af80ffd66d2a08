/*
 * Runs after a confirmation dialog on the friend-system-message screen: type 0 leaves the screen,
 * and any other type deletes the selected messages.
 */
package app.friend.sysmsg

import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg

class SysMsgDialogCallback(val fragment: FriendSysMsgFragment, val actionType: Int) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                // Disabled first so the back press dispatched below is not caught again by this
                // fragment's own callback.
                fragment.onBackPressedCallback.isEnabled = false
                if (fragment.parentFragment != null) {
                    fragment.parentFragmentManager.popBackStack()
                } else {
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
            else -> {
                val messageList =
                    fragment.adapter.let {
                        // Copied before the selection is cleared, so the list handed to
                        // deleteMessages is not emptied along with it.
                        val itemList = ArrayList<AddFriendSysMsg>()
                        itemList.addAll(it.selectedList)
                        itemList
                    }
                // With nothing selected, edit mode and the selection stay as they are.
                if (messageList.isNotEmpty()) {
                    fragment.adapter.selectedList.clear()
                    fragment.updateEditMode(false)
                    fragment.viewModel.deleteMessages(messageList)
                }
            }
        }
    }
}
