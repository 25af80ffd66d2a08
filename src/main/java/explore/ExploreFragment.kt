/*
 * Shows country regions as tabs over a ViewPager2, refreshed by pull-to-refresh and automatically
 * on resume. One ExploreRefreshTabListener instance serves as the refresh listener, and a second
 * one labels the tabs from the adapter's items. Region lists from the StatusViewModel are handed
 * to an EventDispatcher with code 12. Errors stop the refresh spinner and show the failure.
 */
package explore

import app.adapter3.InviteTabPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import com.google.android.material.tabs.TabLayoutMediator
import app.binding2.RegionTabBinding
import app.net.error.showFailure

class ExploreFragment : BaseFragmentV1<RegionTabBinding>() {
    companion object {
        /**
         * The timestamp lives in the companion object, so it is shared by every instance and
         * survives leaving and re-entering the screen. It is set by the refresh listener.
         */
        var lastRefreshTime = 0L
    }

    var viewModel: StatusViewModel? = null

    lateinit var regionTabAdapter: InviteTabPagerAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RegionTabBinding {
        return RegionTabBinding.inflate(inflater, container, false)
    }

    override fun shouldFitSystemWindow(): Boolean = false

    override fun onResume() {
        super.onResume()
        // 2 * 60 * 1000 ms is two minutes. While lastRefreshTime is still 0, the first resume
        // always refreshes.
        if (System.currentTimeMillis() - lastRefreshTime >= 2 * 60 * 1000) {
            binding?.refreshLayout?.autoRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            refreshLayout.setOnRefreshListener(ExploreRefreshTabListener(this@ExploreFragment))

            regionTabAdapter = InviteTabPagerAdapter(childFragmentManager, lifecycle, 1)
            // The adapter starts empty, so the tabs can be attached before any regions arrive.
            regionTabAdapter.items = emptyList()
            viewPager2.adapter = regionTabAdapter
            TabLayoutMediator(
                tabLayout,
                viewPager2,
                ExploreRefreshTabListener(this@ExploreFragment)
            ).attach()
        }

        val parent = parentFragment
        // Taking the parent's viewModels shares one StatusViewModel with the parent fragment.
        // Without a parent, this fragment owns its own instance.
        viewModel = if (parent != null) {
            parent.viewModels<StatusViewModel>().value
        } else {
            viewModels<StatusViewModel>().value
        }

        viewModel?.countryRegions?.observe(viewLifecycleOwner) { app.ui.dispatch2.EventDispatcher(12, this).invoke(it) }
        viewModel?.error?.observe(viewLifecycleOwner) {
            binding?.refreshLayout?.finishRefresh()
            it?.showFailure()
        }
    }
}
