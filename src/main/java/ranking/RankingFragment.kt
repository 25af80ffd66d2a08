/*
 * Hosts a three-page ranking pager under a top bar. onViewCreated restyles the bar's end button
 * and builds a TabPagerAdapter. The adapter gets a FunctionHandler that refers to
 * setTopBarEndButton. onViewCreated then picks the start page from the target_type argument and
 * links the tabs to the pager. applyInsets sizes a header spacer so content sits below the status
 * bar, top bar and tabs.
 */
package ranking

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.base.BaseFragmentV1
import app.adapter.FunctionHandler
import com.google.android.material.tabs.TabLayoutMediator
import databinding.TabPagerTopBarBinding
import app.log.LogUtil
import app.home.PageChangeListener
import app.home.TabPagerAdapter
import app.ui2.SwitchingCallback
import ui.ChatLogHelper
import app.util2.AppUtils
import app.view.ViewUtils

class RankingFragment : BaseFragmentV1<TabPagerTopBarBinding>() {

    /**
     * Holds the last menu type passed to setTopBarEndButton for each kind. A later call for the
     * same kind overwrites it.
     */
    val menuTypes = mutableMapOf<Int, Byte>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerTopBarBinding {
        return TabPagerTopBarBinding.bind(inflater.inflate(R.layout.tab_pager_top_bar, container, false))
    }

    fun setTopBarEndButton(kind: Int, menuType: Byte) {
        menuTypes[kind] = menuType
        // A menu type of 3 hides the end button and any other value shows it, e.g. (0, 1) shows it
        // and (2, 3) hides it.
        val gone = menuType == 3.toByte()
        // Each matching kind replaces the end button's click listener, so only the latest call's
        // handler stays attached. Kinds outside 0..2 only update menuTypes.
        when (kind) {
            0 -> {
                binding?.topBar?.setImageButtonEndVisible(!gone)
                binding?.topBar?.imageButtonEnd?.let {
                    ViewUtils.setOnSafeClickListener(it, TopBarClickHandler(this, 1))
                }
            }
            1 -> {
                binding?.topBar?.setImageButtonEndVisible(!gone)
                binding?.topBar?.imageButtonEnd?.let {
                    ViewUtils.setOnSafeClickListener(it, TopBarClickHandler(this, 0))
                }
            }
            2 -> {
                binding?.topBar?.setImageButtonEndVisible(!gone)
                binding?.topBar?.imageButtonEnd?.let {
                    ViewUtils.setOnSafeClickListener(it, TopBarClickHandler(this, 2))
                }
            }
        }
    }

    override fun getTopBarView(): View? = binding?.topBar

    override fun applyInsets(topInsetPx: Int, bottomInsetPx: Int) {
        super.applyInsets(topInsetPx, bottomInsetPx)
        binding?.headerSpace?.let { headerSpace ->
            val topBarHeight = ChatLogHelper.getDimenPixelSize(
                com.telvilia.appbase.R.dimen.top_bar_end_button_width,
                headerSpace.context
            )
            val tabHeight = ChatLogHelper.getDimenPixelSize(
                com.telvilia.appbase.R.dimen.tab_layout_height,
                headerSpace.context
            )
            val lp = headerSpace.layoutParams
            // The spacer is as tall as all three together, e.g. a 24 px inset with 44 px and 48 px
            // dimensions gives 116 px.
            lp.height = topInsetPx + topBarHeight + tabHeight
            headerSpace.layoutParams = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.topBar?.imageButtonEnd?.run {
            setPadding(0, 0, 0, 0)
            // Size and margins are applied only when the button sits in a FrameLayout. Otherwise
            // the error is logged and the icon is still set.
            val lp = layoutParams as? FrameLayout.LayoutParams
            if (lp != null) {
                lp.width = AppUtils.dpToPxRoundedValue(28)
                lp.height = AppUtils.dpToPxRoundedValue(28)
                lp.marginEnd = AppUtils.dpToPxRoundedValue(4)
                lp.topMargin = AppUtils.dpToPxRoundedValue(2)
                layoutParams = lp
            } else {
                LogUtil.logError("RankingFragment", "get layoutParams error")
            }
            setImageResource(R.drawable.ic_app_rank_list)
        }
        // Reference to setTopBarEndButton handed to the pager adapter
        val callback = FunctionHandler(
            2,
            this,
            RankingFragment::class.java,
            "setTopBarEndButton",
            "setTopBarEndButton(IB)V",
            0,
            3
        )
        val pagerAdapter = TabPagerAdapter(this, callback)
        // The adapter is set before currentItem and before the mediator attaches.
        // TabLayoutMediator.attach throws when the pager has no adapter, and currentItem has no
        // pages to select without one.
        binding?.viewPager?.adapter = pagerAdapter
        val targetType = arguments?.getByte("target_type")
        // Bundle.getByte returns 0 for a missing key. So a missing key, null arguments or any
        // value other than 1, 2 or 3 leave the pager on its first page.
        when (targetType) {
            2.toByte() -> binding?.viewPager?.currentItem = 0
            1.toByte() -> binding?.viewPager?.currentItem = 1
            3.toByte() -> binding?.viewPager?.currentItem = 2
        }
        binding?.let {
            val callback2 = SwitchingCallback(8, this)
            TabLayoutMediator(it.topBar.tabLayout, it.viewPager, true, callback2).attach()
        }
        binding?.viewPager?.registerOnPageChangeCallback(PageChangeListener(13, this))
    }
}
