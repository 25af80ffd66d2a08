/*
 * A ViewPager2 adapter with two modes, fixed by the constructor used. In mode 0 the items are
 * numbers, and each page is a ContributionListFragment that receives its number as a byte
 * argument. In mode 1 the items are EventGift objects, and each page is an EventGiftFragment
 * filled with that gift's banner, activity URL and gift list, after which its EventGiftJob is
 * launched. Mode 1 uses each gift's hashCode as the stable item ID in both getItemId and
 * containsItem, so the base adapter can match saved fragments to current items.
 */
package ui.tabs

import android.os.Bundle
import app.view.ViewUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telvilia.appbase.repository.gift.proto.EventGift
import com.telvilia.widget.widget.view.VImageView
import app.state.ContributionListFragment
import coroutines.CoroutineLauncher
import eventgift.EventGiftClickAction
import eventgift.EventGiftFragment
import eventgift.EventGiftJob
import room.gift.RoomGiftEventFragment
import java.util.ArrayList

class GiftPagerAdapter : FragmentStateAdapter {
    /**
     * 0 for contribution pages and 1 for event-gift pages; containsItem, createFragment and
     * getItemId branch on it.
     */
    @JvmField
    val mode: Int

    /**
     * In mode 0 this is the caller's own list, not a copy, so changes the caller makes to it show
     * up here; in mode 1 it starts empty. The page count is its size.
     */
    @JvmField
    val items: ArrayList<Any?>

    constructor(fragment: TabPagerFragment, contributionArguments: ArrayList<Any?>) :
            super(fragment.childFragmentManager, fragment.lifecycle)
    {
        mode = 0
        items = contributionArguments
    }

    constructor(fragment: RoomGiftEventFragment) :
            super(fragment.childFragmentManager, fragment.lifecycle)
    {
        mode = 1
        items = ArrayList()
    }

    /**
     * Returns the index of the first EventGift whose sysGifts has a gift with this ID, or -1 when
     * none does; a null sysGifts counts as empty. Every item is cast to EventGift.
     */
    fun findEventPosition(giftId: Long): Int {
        var index = 0
        for (item in items) {
            val ids = (item as EventGift).sysGifts?.map { it.id } ?: emptyList()
            if (ids.contains(giftId)) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Must agree with getItemId: in mode 1 an ID belongs only if some current gift has that
     * hashCode.
     */
    override fun containsItem(itemId: Long): Boolean {
        return when (mode) {
            1 -> {
                items.map { (it as EventGift).hashCode().toLong() }.contains(itemId)
            }
            else -> {
                super.containsItem(itemId)
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        when (mode) {
            0 -> {
                val fragment: Fragment = ContributionListFragment()
                val bundle = Bundle()
                // The number is narrowed to a byte, so 300 becomes 44.
                bundle.putByte("time_type", (items[position] as Number).toByte())
                fragment.arguments = bundle
                return fragment
            }
            else -> {
                val fragment = EventGiftFragment()
                // A position past the end gives an EventGiftFragment with nothing set on it.
                val gift = items.getOrNull(position) as EventGift?
                if (gift != null) {
                    fragment.bannerUrl = gift.bannerUrl
                    fragment.activityUrl = gift.activityUrl
                    val binding = fragment.binding
                    // Before the fragment's view exists the binding is null, so the banner is not
                    // wired up here.
                    if (binding != null) {
                        val banner = binding.e as VImageView
                        banner.loadWhenAttached(fragment.bannerUrl)
                        ViewUtils.setOnSafeClickListener(banner, EventGiftClickAction(fragment, 2))
                    }
                    var sysGifts = gift.sysGifts
                    // A null gift list becomes empty, so the adapter always gets a list.
                    if (sysGifts == null) {
                        sysGifts = emptyList()
                    }
                    val giftAdapter = fragment.giftAdapter
                    giftAdapter.items = sysGifts
                    giftAdapter.type = "event"
                    giftAdapter.notifyDataSetChanged()
                    CoroutineLauncher.launch(fragment.lifecycleScope, null, null, EventGiftJob(fragment, null), 3)
                }
                return fragment
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * In mode 1 the same gift keeps the same ID when it moves, so its fragment is kept rather than
     * recreated.
     */
    override fun getItemId(position: Int): Long {
        return when (mode) {
            1 -> {
                (items[position] as EventGift).hashCode().toLong()
            }
            else -> {
                super.getItemId(position)
            }
        }
    }
}
