/*
 * Packs the picker's two mode flags and an optional send action into the arguments of a new friend
 * list fragment.
 */
package app.friend.list

import android.os.Bundle
import app.contactselect.ContactSelectAction

/** Builds the friends page of the contact picker. */
object FamilyNavigator {

    @JvmStatic
    fun newInstance(isSelectMode: Boolean, isSendGifAction: Boolean, sendAction: ContactSelectAction?): FriendListFragment {
        val fragment = FriendListFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("isSelectMode", isSelectMode)
            putBoolean("isSendGifAction", isSendGifAction)
            // A null action is left out, so the key is absent rather than mapped to null.
            if (sendAction != null) {
                putParcelable("contact_select_action", sendAction)
            }
        }
        return fragment
    }
}
