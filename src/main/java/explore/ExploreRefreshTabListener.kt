/*
 * Acts as both the pull-to-refresh listener and the tab configuration strategy for
 * ExploreFragment. A refresh launches fetchRegionConfigCoroutine in the view model's scope, and
 * the results reach the fragment through that view model's LiveData. Each tab gets a custom view
 * and the title of the CountryRegion at its index.
 */
package explore

import com.telvilia.chatroom.repository.explore.proto.CountryRegion
import android.view.LayoutInflater
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class ExploreRefreshTabListener(val fragment: ExploreFragment) : OnRefreshListener,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onRefresh(it: RefreshLayout) {
        fragment.viewModel?.let { viewModel ->
            viewModel.viewModelScope.launch {
                fetchRegionConfigCoroutine(viewModel)
            }
        }
        // The time is recorded when the fetch is launched rather than when it finishes, and also
        // when viewModel is null, so onResume's two-minute check counts from the request.
        ExploreFragment.lastRefreshTime = System.currentTimeMillis()
    }

    override fun onConfigureTab(tabItem: TabLayout.Tab, index: Int) {
        val inflater = LayoutInflater.from(fragment.context)
        val customView =
            inflater.inflate(R.layout.item_region_tab, null)
        tabItem.customView = customView

        // An index beyond the adapter's items leaves the tab untitled, and an item that is not a
        // CountryRegion makes the cast throw.
        fragment.regionTabAdapter.items?.getOrNull(index)?.let { region ->
            tabItem.text = (region as CountryRegion).title
        }
    }
}
