/*
 * Shows the room's treasure boxes as tabbed pages in a ViewPager, backed by a TreasureBoxViewModel
 * scoped to the hosting activity. onViewCreated first installs an empty pager adapter, then wires
 * the tabs. It then observes the list and current box through TreasureBoxUpdater and launches the
 * list fetch. The fetched results replace the adapter's data and choose the page for the current
 * level.
 */
package app.treasurebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.room.inactive.FunctionObserver
import app.ui.binding.TabsBinding
import app.ui.dialog.BaseBindingFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.common.A_2
import com.telvilia.selmeria.module.room.component.treasurebox.TreasureBoxViewModel
import kotlinx.coroutines.launch

class TreasureBoxFragment : BaseBindingFragment<TabsBinding>() {
    /**
     * Assigned in onViewCreated before any observer is registered, because TreasureBoxUpdater
     * reads it when list data arrives.
     */
    lateinit var byLevelAdapter: TreasureBoxPagerAdapter

    /**
     * The store and factory both come from the activity, so every holder using that activity gets
     * the same view model instance.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: TreasureBoxViewModel by createViewModelLazy(
        TreasureBoxViewModel::class,
        storeProducer = ActivityStoreProvider(this, 0) as () -> ViewModelStore,
        factoryProducer = ActivityStoreProvider(this, 1) as () -> ViewModelProvider.Factory,
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabsBinding =
        TabsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TreasureBoxPagerAdapter(childFragmentManager, lifecycle)
        // These are placeholders until the first list result arrives, with -1 as the threshold
        // before any level is known.
        adapter.boxDefList = emptyList<Any>()
        adapter.levelThreshold = -1
        byLevelAdapter = adapter
        binding?.viewPager?.adapter = adapter
        binding?.let {
            val tabLayout = it.tabLayout
            // Passing null removes the selected-tab indicator drawable.
            tabLayout.setSelectedTabIndicator(null)
            // Tab configuration strategy bound to this fragment
            TabLayoutMediator(tabLayout, it.viewPager, true, A_2(19, this)).attach()
            tabLayout.addOnTabSelectedListener(TabBadgeListener())
        }
        viewModel.treasureBoxList.observe(this, FunctionObserver(1, TreasureBoxUpdater(this, 0)))
        viewModel.boxInfo.observe(this, FunctionObserver(1, TreasureBoxUpdater(this, 1)))
        // The fetch runs in the activity-scoped view model's scope, so it is launched again each
        // time the view is created and is not canceled when the view goes.
        viewModel.viewModelScope.launch { fetchTreasureBoxList(viewModel) }
    }
}
