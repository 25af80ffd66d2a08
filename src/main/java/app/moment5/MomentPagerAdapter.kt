package app.moment5

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.moment.feed.MomentHomeFragment
import app.tabs2.FollowMomentTabsFragment

/**
 * Pages of the moment centre: 0 the followed moments (the "follow" tab), 1 the moment square.
 * Created pages are kept by position so that backToTopOrRefresh reaches the visible one.
 */
class MomentPagerAdapter(val centerFragment: MomentCenterFragment) : FragmentStateAdapter(centerFragment) {

    val fragmentMap = mutableMapOf<Int, Fragment>()

    init {
        // Pages restored from saved state are already in the child fragment manager, tagged "f" + position.
        centerFragment.childFragmentManager.fragments.forEach { f ->
            f.tag?.takeIf { it.startsWith("f") }?.substring(1)?.toIntOrNull()?.let { fragmentMap[it] = f }
        }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = if (position == 0) FollowMomentTabsFragment() else MomentHomeFragment()
        fragmentMap[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int = 2
}
