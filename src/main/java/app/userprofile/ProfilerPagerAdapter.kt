/*
 * Supplies ViewPager2 pages for the profile screen from the fragment's tabIndexes list. The page
 * count is the list size, and the tab index at each position picks the page type. Creating tab 0
 * or tab 1 also wires the new page back to the profile fragment.
 */
package app.userprofile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.telvilia.vgo.module.profiler.profilerchild.ProfileChildFragment
import app.moment.MomentTabsFragment

internal class ProfilerPagerAdapter(val profilerFragment: UserProfilerFragment) :
    FragmentStateAdapter(profilerFragment.childFragmentManager, profilerFragment.lifecycle) {
    override fun getItemCount(): Int {
        return profilerFragment.tabIndexes.size
    }

    @Override
    override fun createFragment(position: Int): Fragment {
        // For example, tabIndexes [0, 2] gives two pages: the profile child page, then the couple
        // relation page.
        val tabIndex = profilerFragment.tabIndexes[position]
        // Any index other than 0, 1 or 2 yields null, and the !! turns that into a
        // NullPointerException.
        return when (tabIndex) {
            0 -> {
                ProfileChildFragment().apply {
                    this.loadingPopup = CaptchaCallback2(profilerFragment)
                }
            }

            1 -> {
                MomentTabsFragment().also {
                    // The fragment's mediaController is replaced each time the moments page is
                    // recreated.
                    profilerFragment.mediaController = it
                }
            }

            // Each tab index maps to exactly one page type; index 2 gives the relationship
            // page.
            2 -> CoupleRelationFragment()
            else -> null
        }!!
    }
}
