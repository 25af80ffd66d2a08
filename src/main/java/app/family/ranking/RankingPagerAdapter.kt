/*
 * Supplies one FamilyUserRankingListFragment per tab to a ViewPager2. Each fragment receives the
 * tab's time type, the family id and the last-period flag as arguments. Both lists are read at the
 * same position, so tabArgumentsSecond must be at least as long as tabArguments, which sets the
 * page count.
 */
package app.family.ranking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telvilia.vgo.module.family.detail.ranking.FamilyUserRankingActivity

class RankingPagerAdapter(
    fragmentActivity: FamilyUserRankingActivity,
    private val tabArguments: ArrayList<Int>,
    private val tabArgumentsSecond: ArrayList<Boolean>,
    private val familyId: Long
) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return FamilyUserRankingListFragment()
            .apply {
                arguments = Bundle().apply {
                    putInt("time_type", tabArguments[position])
                    putLong("family_id", familyId)
                    putBoolean("lastPeriod",tabArgumentsSecond[position])
                }
            }
    }

    override fun getItemCount() = tabArguments.size
}
