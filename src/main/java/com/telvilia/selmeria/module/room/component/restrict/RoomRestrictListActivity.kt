/*
 * Shows a tabbed, paged restrict list screen. onCreate inflates the binding first, sets it as
 * content with window insets applied, then fills the ViewPager2 and binds the tab layout to it.
 */
package com.telvilia.selmeria.module.room.component.restrict

import android.os.Bundle
import android.view.View
import binding.RoomRestrictBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.image.BaseActivity
import app.moment.topic.TopicPagerAdapter

class RoomRestrictListActivity : BaseActivity() {
    lateinit var binding: RoomRestrictBinding

    /**
     * Reads the lateinit binding, so it works only after onCreate has inflated it.
     */
    override fun getTopInsetView(): View {
        return binding.cl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RoomRestrictBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.root)

        binding.vpList.adapter = TopicPagerAdapter(this, 2)
        // attach needs the pager adapter to be set first. The true flag keeps the tabs refreshed
        // when the adapter's data changes, and RestrictTabConfiguration sets up each tab.
        val tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.vpList, true, RestrictTabConfiguration())
        tabLayoutMediator.attach()
    }

    companion object {
        /**
         * Default index
         */
        const val DEFAULT_INDEX = 0
    }
}
