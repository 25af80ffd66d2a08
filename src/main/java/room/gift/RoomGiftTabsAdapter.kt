/*
 * Creates one pager page for each category string in the supplied list. The "event" category gets
 * a RoomGiftEventFragment, and every other category gets a RoomGiftPagesFragment with its category
 * name. The pages' state is kept by the host fragment's childFragmentManager and lifecycle.
 * getItemCount reads the current size of the list the caller passed in, so the page count follows
 * that list.
 */
package room.gift

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.log.LogUtil

class RoomGiftTabsAdapter(
    private val tabsFragment: RoomGiftTabsFragment,
    fragment: RoomGiftTabsFragment,
    private val contributionArguments: ArrayList<String>,
    private val giftId: Long?,
) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun createFragment(position: Int): Fragment {
        LogUtil.debug("RoomGiftTabsFragment", "createFragment Tab category: ${contributionArguments[position]}")
        return if (contributionArguments[position] == "event") {
            RoomGiftEventFragment().apply {
                arguments = Bundle().apply {
                    // The event page receives only an optional gift_id and no category or is_chat
                    // flag.
                    giftId?.let { putLong("gift_id", it) }
                }
            }
        } else {
            RoomGiftPagesFragment().apply {
                arguments = Bundle().apply {
                    putString("category", contributionArguments[position])
                    // is_chat is copied from the host fragment's arguments and defaults to false
                    // when missing.
                    putBoolean("is_chat", tabsFragment.arguments?.getBoolean("is_chat") ?: false)
                    giftId?.let { putLong("gift_id", it) }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return contributionArguments.size
    }
}
