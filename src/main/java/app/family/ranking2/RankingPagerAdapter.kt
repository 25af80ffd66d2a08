/*
 * Supplies the family ranking pager with one page per entry of rankingArguments. Page fragments
 * are hosted in the parent's child fragment manager and lifecycle, so they follow the parent.
 */
package app.family.ranking2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.room.state.FamilyRecommendFragment
import com.telvilia.vgo.module.family.ranking.list.ranking.FamilyRankingListFragment

class RankingPagerAdapter(
    val fragment: FamilyRankingFragment,
    parent: FamilyRankingFragment,
    val rankingArguments: ArrayList<Int>
) : FragmentStateAdapter(parent.childFragmentManager, parent.lifecycle) {

    /**
     * position indexes rankingArguments directly, so it must be below the list's size.
     */
    override fun createFragment(position: Int): Fragment {
        // Type 5 uses FamilyRecommendFragment; every other type gets a list page keyed by "time_type".
        return if (rankingArguments[position] == 5) {
            FamilyRecommendFragment()
        } else {
            FamilyRankingListFragment().apply {
                // Every list page receives the owning fragment's single shared tabListener.
                tabListener = this@RankingPagerAdapter.fragment.tabListener
                setArguments(Bundle().apply { putInt("time_type", rankingArguments[position]) })
            }
        }
    }

    override fun getItemCount(): Int = rankingArguments.size
}
