/*
 * Displays a room's contribution ranking for the time type given in the fragment arguments. It
 * keeps one view model scoped to itself and reads the room id from a chat room view model shared
 * with the host activity. On view creation it stores both values, launches the ranking fetch that
 * reads them back, observes its LiveData and wires up the list.
 */
package app.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragmentV1
import app.ui.binding.ContributionListBinding
import app.log.LogUtil
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import dispatch.MainDispatcher
import app.diff.ListenerAdapter
import app.alphabet.MultiTypeAdapter
import props.PropsCallback
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.dispatch.CallbackDispatcher
import app.dispatch.FunctionObserver
import com.telvilia.vgo.R
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.NullPointerException

/**
 * Shows the gift contribution ranking of the current room for one time type.
 */
class ContributionListFragment : BaseFragmentV1<ContributionListBinding>() {
    /**
     * Starts with an empty list and is attached to the RecyclerView in onViewCreated.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter(7, false).also { it.data = emptyList() }

    /**
     * ActivityStoreProvider with kind 2 returns the fragment itself, so this view model belongs to
     * the fragment rather than the activity.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: StateViewModel by viewModels(
        ActivityStoreProvider(this, 2) as () -> ViewModelStoreOwner
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContributionListBinding {
        val view = inflater.inflate(R.layout.fragment_contribution_list, container, false)
        // missingId tracks the view being looked up, so the exception names the first absent one;
        // for example, with empty_view present and refresh_layout absent, it reports
        // refresh_layout.
        var missingId = R.id.empty_view
        val emptyView = view.findViewById<ListEmptyView>(R.id.empty_view)
        if (emptyView != null) {
            missingId = R.id.refresh_layout
            val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            if (refreshLayout != null) {
                missingId = R.id.recyclerView
                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                if (recyclerView != null) {
                    // The root view must be a LinearLayout, otherwise this cast throws.
                    return ContributionListBinding(view as LinearLayout, recyclerView, emptyView, refreshLayout)
                }
            }
        }
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }

    // Reads the time type argument, starts loading the room ranking and observes it, then sets up the list
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getByte returns 0 for a missing key, so timeType is null only when no arguments
        // were set; in that case nothing is loaded, but the list is still configured.
        val timeType = arguments?.getByte("time_type")
        if (timeType == null) {
            LogUtil.logError("ContributionListFragment", "type arguments must not be null.")
        }
        else {
            // Kinds 0 and 1 supply the activity's ViewModelStore and default factory, so this
            // instance is shared with the activity; the lazy resolves on the roomId read below.
            val contributionViewModel: ChatRoomBaseViewModel by createViewModelLazy(
                ChatRoomBaseViewModel::class,
                ActivityStoreProvider(this, 0) as () -> ViewModelStore,
                factoryProducer = ActivityStoreProvider(this, 1) as () -> ViewModelProvider.Factory,
            )
            val currentViewModel = viewModel
            val byteValue = timeType
            val roomId = contributionViewModel.chatRoomLogic.roomId
            // Both values must be set before the launch, because RoomRankFetchCall reads title as
            // the room id and stops if it is null.
            currentViewModel.status = byteValue
            currentViewModel.title = roomId
            CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher) {
                RoomRankFetchCall(currentViewModel, byteValue, null).invoke()
            }
            // Observing with viewLifecycleOwner removes the observer when the fragment's view is
            // destroyed.
            currentViewModel.liveData.observe(
                viewLifecycleOwner,
                FunctionObserver(CallbackDispatcher(19, this), 0),
            )
        }
        // configure RecyclerView
        val recyclerView = binding?.recyclerView
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
        binding?.refreshLayout?.v0 = ListenerAdapter(10, this)
        adapter.secondaryData = PropsCallback(8, this)
    }
}
