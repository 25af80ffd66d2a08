/*
 * Hosts a top bar over a tab layout tied to a six-page pager, and can open on a page given in the
 * launching intent. It then asks the view model to load the latest bill month. The binding is only
 * set in onCreate, so getTopInsetView depends on onCreate having run first.
 */
package com.telvilia.vgo.module.wallet.bills

import app.moment.topic.TopicPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.image.BaseActivity
import app.bills.BillMaxMonthViewModel
import com.google.android.material.tabs.TabLayoutMediator
import app.binding2.TopBarTabsPagerBinding
import app.ui2.SwitchingCallback

class BillsActivity : BaseActivity() {

    private val viewModel by viewModels<BillMaxMonthViewModel>()
    private lateinit var binding: TopBarTabsPagerBinding

    override fun getTopInsetView(): View = binding.topBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TopBarTabsPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.root)

        binding.viewPager.adapter = TopicPagerAdapter(this, 6)
        // A limit of six covers every page, so switching tabs keeps earlier pages alive instead of
        // rebuilding them.
        binding.viewPager.offscreenPageLimit = 6
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            SwitchingCallback(16, this)
        ).attach()

        (intent?.getIntExtra("jump_position", -1) ?: -1).let { position ->
            if (position != -1) {
                // A value of -1 means the extra was absent. Any other value is applied after the
                // mediator is attached, so the selected tab follows the pager.
                binding.viewPager.currentItem = position
            }
        }

        viewModel.loadMaxBillMonth()
    }

    companion object {

        const val DEFAULT_TAB_INDEX = 0

    }
}
