/*
 * Shows a tabbed ranking pager for one family. The "family_id" extra and the parallel rankTypes
 * and checkedFlags lists go to RankingPagerAdapter, and TabLayoutMediator links the tab strip to
 * the ViewPager. binding is lateinit, so getTopInsetView works only once onCreate has inflated it.
 * The top bar's end button is shown with a help icon and a safe click handler.
 */
package com.telvilia.vgo.module.family.detail.ranking

import chatroom.member.MemberActionHandler as ClickAction
import android.os.Bundle
import android.view.View
import app.image.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R
import app.binding2.TopBarTabsPagerBinding
import app.family.ranking.RankingPagerAdapter
import app.diff.ListenerAdapter as TabConfigStrategy
import app.view.ViewUtils

class FamilyUserRankingActivity : BaseActivity() {

    private lateinit var binding: TopBarTabsPagerBinding

    override fun getTopInsetView(): View =
        binding.vgoTopBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TopBarTabsPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.root)

        // A missing extra falls back to 0 and is handed to the adapter as is.
        val familyId = intent.getLongExtra("family_id", DEFAULT_VALUE.toLong())

        titleResIds.add(R.string.rank_contribution_weekly)
        titleResIds.add(R.string.rank_contribution_daily)
        titleResIds.add(R.string.rank_uc_contribution_weekly)
        titleResIds.add(R.string.rank_uc_contribution_daily)

        // Paired with titleResIds by index: index 1 (rank_contribution_daily) gets type 2, and
        // indices 0 and 2 share type 3.
        rankTypes.add(3)
        rankTypes.add(2)
        rankTypes.add(3)
        rankTypes.add(4)

        // Only the first tab is flagged true. The list has one entry per rank type.
        checkedFlags.add(true)
        checkedFlags.add(false)
        checkedFlags.add(false)
        checkedFlags.add(false)

        val pagerAdapter = RankingPagerAdapter(this, rankTypes, checkedFlags, familyId).apply {
            binding.viewPager.adapter = this
        }
        // The true argument is autoRefresh, so the tabs are rebuilt whenever the pager adapter's
        // data changes.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            TabConfigStrategy(23, this)
        ).attach()

        binding.vgoTopBar.run {
            imageButtonEnd.also {
                it.setImageResource(R.drawable.ic_member_google_contribution_help_button)
                // The click listener is installed before the button is made visible.
                ViewUtils.setOnSafeClickListener(it, ClickAction(9))
                it.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * These are parallel lists indexed by tab position. They are filled in onCreate before the
     * adapter is created.
     */
    val titleResIds = ArrayList<Int>()
    val rankTypes = ArrayList<Int>()
    val checkedFlags = ArrayList<Boolean>()
}
