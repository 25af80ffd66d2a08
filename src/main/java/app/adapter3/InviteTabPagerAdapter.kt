package app.adapter3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.room.grid.GridListFragment
import app.roomlist2.RegionRoomListFragment
import com.telvilia.appbase.repository.sydatro.proto.SydatroModel
import com.telvilia.chatroom.repository.explore.proto.CountryRegion
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo

/**
 * Page types: 0 = invite tabs, 1 = country regions, anything else = sydatro levels.
 */
class InviteTabPagerAdapter : FragmentStateAdapter {

    /**
     * Fixed at construction; every method branches on it, so one adapter instance never switches
     * between tab, region and sydatro pages.
     */
    val pageType: Int

    var items: List<Any>? = null

    /**
     * Invite-tab form: always two pages, and the given user list goes only to the first page.
     */
    constructor(fragment: InviteTabsFragment, data: List<InviteGameUserInfo>?)
            : super(fragment.childFragmentManager, fragment.lifecycle) {
        pageType = 0
        items = data
    }

    /**
     * Region or sydatro form: items starts null and must be assigned before the pager asks for
     * a count or a page, or the !! throws.
     */
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, type: Int)
            : super(fragmentManager, lifecycle) {
        pageType = type
    }

    @Suppress("UNCHECKED_CAST")
    override fun createFragment(pos: Int): Fragment {
        when (pageType) {
            0 -> {
                return when (pos) {
                    1 -> GameInviteFrdFragment()
                    else -> InviteListFragment().apply {
                        // Only the non-1 positions get the prefetched users; the friend page loads
                        // on its own.
                        inviteUsers = items as List<InviteGameUserInfo>?
                    }
                }
            }
            else -> {
                return when (pageType) {
                    1 -> RegionRoomListFragment().apply {
                        arguments = Bundle().apply {
                            // Items must be CountryRegion when pageType is 1; any other element
                            // type throws ClassCastException here.
                            putString("region_code", (items!![pos] as CountryRegion).code)
                        }
                    }
                    else -> GridListFragment().apply {
                        arguments = Bundle().apply {
                            putLong("id", (items!![pos] as SydatroModel).id)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return when (pageType) {
            0 -> 2
            else -> items!!.size
        }
    }

    /**
     * Region pages are keyed by the region's hash, so reordering regions keeps each fragment with
     * its region instead of its position.
     */
    override fun getItemId(position: Int): Long {
        return when (pageType) {
            1 -> (items!![position] as CountryRegion).hashCode().toLong()
            else -> super.getItemId(position)
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return when (pageType) {
            // Must hash the same way as getItemId, or pages whose region is still present would be
            // dropped and recreated.
            1 -> items!!.map { (it as CountryRegion).hashCode().toLong() }.contains(itemId)
            else -> super.containsItem(itemId)
        }
    }
}
