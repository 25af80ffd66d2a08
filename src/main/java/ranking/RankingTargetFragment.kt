/*
 * Shows ranking lists for one target type, with one page per time span: day, week and month, plus
 * an hour page when remote config enables it. onViewCreated fills two parallel lists, tab title
 * resources and time-type bytes. It hands the byte list to RankingPagerAdapter, and a
 * TabLayoutMediator labels each tab by position from the title list.
 */
package ranking

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragmentV1
import app.adapter.FunctionHandler
import com.google.android.material.tabs.TabLayoutMediator
import app.config2.AppConfigHolder
import app.binding2.TabPagerAltBinding
import app.log.LogUtil
import app.home.PageChangeListener

class RankingTargetFragment : BaseFragmentV1<TabPagerAltBinding>() {

    val tabTitles = ArrayList<Int>()
    val tabTargets = ArrayList<Byte>()
    var functionHandler: FunctionHandler? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerAltBinding {
        return TabPagerAltBinding.bind(inflater.inflate(R.layout.tab_pager_alt, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showHourList =
            ((AppConfigHolder.configMap as Map<*, *>).get("ranking_show_hour_list") as String? ?: "0") == "1"
        // Both lists are cleared first, so a recreated view does not append duplicate tabs. They
        // must stay index-aligned, e.g. with the hour tab, position 0 is hour/1 and position 3 is
        // month/4.
        tabTitles.clear()
        tabTargets.clear()
        if (showHourList) {
            tabTitles.add(R.string.text_ranking_title_hour)
            tabTargets.add(1.toByte())
        }
        tabTitles.add(R.string.text_ranking_title_day)
        tabTitles.add(R.string.text_ranking_title_week)
        tabTitles.add(R.string.text_ranking_title_month)
        tabTargets.add(2.toByte())
        tabTargets.add(3.toByte())
        tabTargets.add(4.toByte())

        // Only null arguments reach this early return, which leaves the pager without an adapter.
        // A missing key yields 0 and gets the star tab layout below.
        val targetType = arguments?.getByte("target_type") ?: run {
            LogUtil.logError("RankingTargetFragment", "target type arguments must not be null.")
            return
        }

        val pagerAdapter = RankingPagerAdapter(this, tabTargets, targetType)
        binding?.viewPager?.adapter = pagerAdapter

        val tabLayoutRes = when (targetType) {
            2.toByte() -> R.layout.ranking_ranich_list
            3.toByte() -> R.layout.ranking_goddness_list
            else -> R.layout.ranking_star_list
        }

        binding?.let {
            val tabConfig = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setCustomView(LayoutInflater.from(context).inflate(tabLayoutRes, null))
                tab.setText(tabTitles[position])
            }
            TabLayoutMediator(it.tabLayout, it.viewPager, true, tabConfig).attach()
        }

        binding?.viewPager?.registerOnPageChangeCallback(PageChangeListener(14, this))
    }
}
