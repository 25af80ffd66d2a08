/*
 * Supplies the pages of ContactSelectFragment: a SharedImageBinding page at position 0 and a
 * friend list at 1, or the friend list alone when only friends are shown. Pages live in the
 * fragment's child fragment manager and follow its lifecycle. The select listener is copied into a
 * page when it is created, so changing it later leaves existing pages unchanged.
 */
package app.contactselect

import app.analytics3.FamilyNavigator
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telvilia.vgo.module.contact.select.OnSelectContactListener
import com.telvilia.vgo.module.contact.select.OnSelectContactListenerImpl
import app.contacts.ContactFollowFragment as SharedImageBinding

class ContactSelectPagerAdapter(
    private val parentFragment: ContactSelectFragment,
    fragment: ContactSelectFragment,
    private val isSelectMode: Boolean,
    private val isOnlyShowFriends: Boolean,
    private val sendAction: ContactSelectAction?
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle),
    OnSelectContactListenerImpl {

    var listener: OnSelectContactListener? = null

    override fun createFragment(position: Int): Fragment {
        val isSelect = isSelectMode

        // Example: with isOnlyShowFriends true, the single position 0 goes to the else branch and
        // becomes the friend list.
        return if (position == 0 && !isOnlyShowFriends) {
            // 第一个 Tab：关注列表
            SharedImageBinding.newInstance(
                showFollows = false,
                conversationList = false,
                selectMode = isSelect,
                isMainTab = parentFragment.isMainTab,
                sendAction = sendAction
            ).apply {
                // Outside select mode the page gets no listener, even when one is set.
                if (isSelect) {
                    selectContactListener = listener
                }
            }
        } else {
            // 其他 Tab：好友列表
            app.friend.list.FamilyNavigator.newInstance(
                isSelectMode = isSelect,
                isSendGifAction = false,
                sendAction = sendAction
            ).apply {
                if (isSelect) {
                    selectContactListener = listener
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (isOnlyShowFriends) 1 else 2
    }
}
