/*
 * Hosts the moment center screen: a ViewPager2 of moment pages linked to a TabLayout, an
 * unread-message badge, and a themed header image. onViewCreated sets up the pager, then the tabs,
 * then the initial page, and after that registers the observers. All observers use
 * viewLifecycleOwner, so they are removed when the view is destroyed, even though the fragment
 * itself may live on. Each time the screen resumes, it fetches the publish threshold again and
 * logs an analytics event. backToTopOrRefresh hands the request to whichever page is currently
 * shown.
 */
package app.moment5

import analytics.Analytics
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.binding2.MomentCenterBinding
import app.home.PageChangeListener
import app.home.NorsaTiaImageRunnable
import app.moment.publish.PublishThresholdRepository
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.moment6.DialogHelper
import app.music.select.ClickHandler
import app.room.inactive.FunctionObserver
import app.ui.base.BaseFragmentV1
import app.ui.dispatch2.EventDispatcher
import app.ui2.SwitchingCallback
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult
import com.telvilia.vgo.module.moment.main.IBackToTopOrRefreshInterface
import app.norsatia.ThemeViewModel
import conversations.MomentConversationManager
import app.view.ViewUtils

/**
 * ClassName : MomentCenterFragment
 * Description : 朋友圈中心页面
 **/
class MomentCenterFragment : BaseFragmentV1<MomentCenterBinding>(), IBackToTopOrRefreshInterface {

    private val themeViewModel by activityViewModels<ThemeViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MomentCenterBinding {
        return MomentCenterBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on lifecycleScope, so it is repeated on every resume and cancelled when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch { PublishThresholdRepository.fetchPublishThreshold() }
        Analytics.logEvent("moment_center_click", "type", "1")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The adapter must be set before TabLayoutMediator.attach(), because attach() throws
            // IllegalStateException when the ViewPager2 has no adapter.
            viewPager.adapter = MomentPagerAdapter(this@MomentCenterFragment)
            viewPager.registerOnPageChangeCallback(PageChangeListener(16, this@MomentCenterFragment))

            // 绑定 Tab 和 ViewPager2
            TabLayoutMediator(tabLayout, viewPager, true,
                SwitchingCallback(20, this@MomentCenterFragment)
            ).attach()

            // 绑定 Tab 点击事件
            tabLayout.addOnTabSelectedListener(MomentTabListener(this@MomentCenterFragment))

            // 默认选中 Tab 1
            viewPager.setCurrentItem(1, false)
        }
        // These observers are tied to viewLifecycleOwner, so a recreated view registers fresh ones
        // and none outlive the old view.
        binding?.apply {
            // Unread message badge, capped at "99+"
            MomentConversationManager.unreadCountData.observe(viewLifecycleOwner, FunctionObserver(28) {
                // This cast requires unreadCountData to emit Int values; any other type throws
                // ClassCastException.
                val count = it as Int
                // For example, 150 shows "99+", 99 shows "99" and 5 shows "5".
                tvMomentMsgUnreadCount.text = if (count > 99) "99+" else count.toString()
                // A count of zero or less hides the badge completely instead of showing "0".
                tvMomentMsgUnreadCount.visibility = if (count > 0) View.VISIBLE else View.GONE
            })
            ViewUtils.setOnSafeClickListener(
                ivMomentMsgUnread,
                ClickHandler(6)
            )
        }
        PublishThresholdRepository.publishThresholdLiveData.observe(viewLifecycleOwner, FunctionObserver(28, EventDispatcher(18, this)))
        binding?.apply {
            // The skin info is initialized before norsaTia is observed, so the first emitted value
            // applies to an already prepared view.
            themeViewModel.initAppHomeSkinInfo(vivNorsaTia)
            themeViewModel.norsaTia.observe(
                viewLifecycleOwner,
                FunctionObserver(28)
                {
                    val result = it as GetNorsaTiaResult
                    // A null homeResourceUrl clears the image. Otherwise loading is queued with
                    // post, so it runs on the UI thread after the current pass.
                    if (result.homeResourceUrl != null) {
                        vivNorsaTia.post(NorsaTiaImageRunnable(vivNorsaTia, result, 5))
                    } else {
                        // The cast to String? picks the String overload of setImageURI, so the
                        // null argument is not ambiguous.
                        vivNorsaTia.setImageURI(null as String?)
                    }
                }
            )
        }
        DialogHelper.bindLifecycle(viewLifecycleOwner)
    }

    /** Switches the tab title between the selected and the normal text size. */
    fun applyTabTextSize(tab: TabLayout.Tab?, isSelected: Boolean) {
        // The method returns without effect if the tab is null, has no custom view, or the custom
        // view has no android.R.id.text1 TextView.
        val tv = tab?.customView?.findViewById<TextView?>(android.R.id.text1)?: return
        val textSize = if (isSelected) 2131165429 else 2131165428
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.appContext.resources.getDimension(textSize))
    }

    /**
     * Nothing happens if the adapter is not a MomentPagerAdapter, if fragmentMap has no entry for
     * the current index, or if that page does not implement the interface.
     */
    override fun backToTopOrRefresh() {
        binding?.apply {
            ((viewPager.adapter as? MomentPagerAdapter)
                ?.fragmentMap?.get(viewPager.currentItem) as? IBackToTopOrRefreshInterface)
                ?.backToTopOrRefresh()
        }
    }

    /**
     * Each of these view getters returns null once the binding has been cleared.
     */
    override fun getTopView(): View? = binding?.vivNorsaTia
    override fun shouldFitSystemWindow() = true
    override fun getRootView(): View? = null

    override fun getTopBarView(): View? = binding?.clTop
}
