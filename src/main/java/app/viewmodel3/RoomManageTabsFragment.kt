/*
 * Hosts the room management tabs: a pager of child fragments from TopicPagerAdapter(8), linked to
 * a tab layout.
 */
package app.viewmodel3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.moment.topic.TopicPagerAdapter
import app.security.MultiCallbackHandler
import app.ui.base.BaseFragmentV1
import app.ui.binding.RoomManageTabsBinding
import com.google.android.material.tabs.TabLayoutMediator

class RoomManageTabsFragment : BaseFragmentV1<RoomManageTabsBinding>() {
    /**
     * Reports the binding's top bar as this fragment's top bar view. It is null while no view
     * exists.
     */
    override fun getTopBarView(): View? = binding?.topBarLayout

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RoomManageTabsBinding {
        return RoomManageTabsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val adapter = TopicPagerAdapter(childFragmentManager, lifecycle, 8)
        binding.viewPager.adapter = adapter
        // attach must come after the pager's adapter is set, because TabLayoutMediator requires
        // one. MultiCallbackHandler(14) configures the tabs, and true re-runs that configuration
        // when the adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, MultiCallbackHandler(14)).attach()
    }
}
