/*
 * Supplies one RankingListFragment per entry of rankingArguments. Each page gets its entry as
 * time_type plus the shared targetType. The host's child fragment manager and lifecycle own the
 * pages, and the page count follows the list's current size.
 */
package ranking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ranking.RankingListFragment

class RankingPagerAdapter(
    fragment: RankingTargetFragment,
    val rankingArguments: ArrayList<Byte>,
    val targetType: Byte,
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    override fun createFragment(pagerPosition: Int): Fragment {
        val fragment = RankingListFragment()
        val args = Bundle().apply {
            putByte("time_type", rankingArguments[pagerPosition])
            putByte("target_type", targetType)
        }
        fragment.arguments = args
        return fragment
    }

    override fun getItemCount(): Int = rankingArguments.size
}
