/*
 * Supplies the follow tab's pages: position 0 is the moment list and every other position the
 * topic list, with the page count taken from the tabs fragment's loadedPages. Created fragments
 * are recorded by position so the tabs fragment can forward refreshes to the visible one.
 */
package app.tabs2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.action.SwitchAction
import app.moment.topic3.TopicPreloadContinuation

/**
 * 关注动态页面的 ViewPager 适配器
 */
class FollowMomentPagerAdapter(
    val tabsFragment: FollowMomentTabsFragment,
) : FragmentStateAdapter(
    tabsFragment.childFragmentManager,
    tabsFragment.lifecycle,
) {

    /** 记录创建的 fragment 以便后续刷新时调用 backToTopOrRefresh */
    val fragmentsByPosition = mutableMapOf<Int, Fragment>()

    /**
     * For example, a restored tag "f1" maps to position 1, while a tag of only "f" or with
     * non-digits after it is skipped.
     */
    init {
        // Pages restored from saved state are already in the child fragment manager, tagged "f" + position.
        tabsFragment.childFragmentManager.fragments.forEach { f ->
            f.tag?.takeIf { it.startsWith("f") }?.substring(1)?.toIntOrNull()?.let { fragmentsByPosition[it] = f }
        }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = when (position) {
            0 -> FollowMomentFragment().apply {
                tabRefreshCallback = SwitchAction(29, tabsFragment)
            }
            else -> FollowTopicListFragment().apply {
                arguments = Bundle().apply {
                    putInt("param_source_type", 3)
                }
                val repository = tabsFragment.repositoryLazy.value
                // The topic preload starts only once the new fragment reaches the created state.
                lifecycleScope.launchWhenCreated(
                    TopicPreloadContinuation(this, repository)
                )
            }
        }
        fragmentsByPosition[position] = fragment
        return fragment
    }

    /** 返回已加载的页面数量 */
    override fun getItemCount(): Int = tabsFragment.loadedPages.size
}
