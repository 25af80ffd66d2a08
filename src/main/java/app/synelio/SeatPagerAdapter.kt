/*
 * Gives a ViewPager2 exactly one page, chosen by mode. Mode 1 gives a RoomSeatFragment that is
 * told whether it sits in a dialog. Any other mode gives a BackgroundCustomFragment that receives
 * the host's index argument.
 */
package app.synelio

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.backgroundcustom.BackgroundCustomFragment
import app.room.seat.RoomSeatFragment

class SeatPagerAdapter(
    private val host: JaltaRexTabsFragment,
    fragment: JaltaRexTabsFragment,
    private val mode: Int,
    private val isDialog: Boolean,
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    /**
     * With a single page, createFragment ignores position.
     */
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment = when (mode) {
        1 -> RoomSeatFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_dialog", isDialog)
            }
        }

        else -> BackgroundCustomFragment().apply {
            // Bundle.getInt returns 0 when the key is missing, so index is 0 when the host has
            // arguments without index, and null only when the host has no arguments at all.
            val index = this@SeatPagerAdapter.host.arguments?.getInt("index")
            arguments = bundleOf("index" to index)
        }
    }
}
