/*
 * Shows a tabbed pager that starts with only the moment page, because loadedPages begins as [0],
 * and adds the topic page once topic data is found. loadedPages drives the adapter's count, so
 * adding index 1 and notifying the adapter turns one page into two. The adapter's position map is
 * how backToTopOrRefresh reaches the visible page, and the static helper switches a tab label
 * between bold and regular.
 */
package app.tabs2

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding2.TabPagerBinding
import app.login.LocalUserRepository
import app.moment2.MomentTopicRepository
import app.rennefen.TabClickListener
import app.ui.base.BaseFragmentV1
import app.ui2.SwitchingCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.telvilia.vgo.module.moment.main.IBackToTopOrRefreshInterface
import com.netease.htprotect.poly.TypefaceWeights
import kotlinx.coroutines.launch

/**
 * 关注 tab 的内层页面
 * 包含"动态"和"热门话题"两个子页面
 */
class FollowMomentTabsFragment : BaseFragmentV1<TabPagerBinding>(), IBackToTopOrRefreshInterface {

    /** 已加入 ViewPager 的页面下标 */
    val loadedPages = arrayListOf<Int>(0)

    /** 话题仓库 */
    val repositoryLazy: Lazy<MomentTopicRepository> = lazy {
        MomentTopicRepository(3)
    }

    /** 预加载中标记，避免并发 */
    @Volatile
    var isLoadingTopics = false

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TabPagerBinding {
        return TabPagerBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        if (binding != null) {
            // 设置 PagerAdapter
            val pagerAdapter = FollowMomentPagerAdapter(this)
            binding.pager.apply {
                adapter = pagerAdapter
                registerOnPageChangeCallback(TabClickListener(3))
            }

            // 监听 tab 选中，并绑定 TabLayout 和 ViewPager
            binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
            // The adapter must be set before attach, which throws if the pager has none.
            TabLayoutMediator(binding.tabLayout, binding.pager, true, SwitchingCallback(22, this)).attach()
        }

        // 预加载话题数据，有数据时才加入"话题"页
        lifecycleScope.launch {
            // Each return path below clears isLoadingTopics, so a later view creation can run the
            // check again.
            if (isLoadingTopics) return@launch
            isLoadingTopics = true
            if (loadedPages.contains(1)) {
                isLoadingTopics = false
                return@launch
            }
            val user = LocalUserRepository.currentUser
            // No topic page is added when there is no current user or isBlackUser() is true.
            if (user == null || user.isBlackUser()) {
                isLoadingTopics = false
                return@launch
            }
            val repository = repositoryLazy.value
            val cache = when (repository.topicType) {
                1 -> repository.getHotTopicList()
                2 -> repository.getLatestTopicList()
                3 -> repository.getFollowUserTopicList()
                else -> null
            }
            val hasFetch = !cache.isNullOrEmpty()
            // If this repository's list is null or empty, a fresh MomentTopicRepository(1) hot
            // list decides; for example, an empty cache but one hot topic still adds the page.
            if (hasFetch || MomentTopicRepository(1).getHotTopicList()?.isNotEmpty() == true) {
                loadedPages.add(1)
                // The binding is read again with safe calls; without a view the notify is skipped
                // but index 1 stays recorded.
                this@FollowMomentTabsFragment.binding?.pager?.adapter?.notifyDataSetChanged()
            }
            isLoadingTopics = false
        }
    }

    /**
     * 处理刷新按钮回调
     * 获取当前显示的子 fragment 并调用其 backToTopOrRefresh
     */
    override fun backToTopOrRefresh() {
        // The visible page is looked up by currentItem, or 0 when there is no pager, and receives
        // the call only if it implements IBackToTopOrRefreshInterface.
        val fragment = (binding?.pager?.adapter as? FollowMomentPagerAdapter)
            ?.fragmentsByPosition?.get(binding?.pager?.currentItem ?: 0)
        (fragment as? IBackToTopOrRefreshInterface)?.backToTopOrRefresh()
    }

    companion object {
        @JvmStatic
        fun updateTabTypeface(fragment: FollowMomentTabsFragment?, tab: TabLayout.Tab?, bold: Boolean) {
            // Nothing changes unless the tab has a custom view containing android.R.id.text1.
            val view = tab?.customView?.findViewById<TextView>(android.R.id.text1) ?: return
            if (bold) {
                // From API 28 the weight is derived from the label's current typeface; older
                // versions use the default bold or regular typeface.
                if (Build.VERSION.SDK_INT >= 28) {
                    view.typeface = TypefaceWeights.bold(view.typeface)
                } else {
                    view.typeface = Typeface.DEFAULT_BOLD
                }
            } else if (Build.VERSION.SDK_INT >= 28) {
                view.typeface = TypefaceWeights.regular(view.typeface)
            } else {
                view.typeface = Typeface.DEFAULT
            }
        }
    }
}
