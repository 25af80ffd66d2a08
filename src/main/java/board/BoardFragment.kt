/*
 * A list fragment that builds its binding by hand and fails with the name of any missing id. It
 * sets its view model's status from the time_type byte argument and its title from the current
 * room id, then observes the view model's list and starts a load in the view model's scope. Each
 * emitted list replaces the adapter's data, toggles the empty view and ends any pull refresh.
 */
package board

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import app.state.StateViewModel
import app.ui.base.BaseFragmentV1
import app.ui.binding.ContributionListBinding
import com.google.firebase.crashlytics.internal.common.A_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.telvilia.vgo.R
import com.telvilia.widget.widget.ui.ListEmptyView
import coroutines.CoroutineLauncher
import roomstate.RoomState

/**
 * The joined room's gift board for one time type (argument "time_type"): the users who sent the
 * room the most gifts in that time. Pulling the list loads it again.
 */
class BoardFragment : BaseFragmentV1<ContributionListBinding>() {

    /**
     * Scoped to this fragment through viewModels, so each board page keeps its own status and
     * list.
     */
    private val boardViewModel: StateViewModel by viewModels()

    val adapter: MultiTypeAdapter = MultiTypeAdapter(7, false).also { it.data = emptyList() }

    fun getViewModel(): StateViewModel = boardViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContributionListBinding {
        val view = inflater.inflate(R.layout.fragment_contribution_list, container, false)
        val emptyView = view.findViewById<ListEmptyView>(R.id.empty_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_view))
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.refresh_layout))
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        return ContributionListBinding(view as LinearLayout, recyclerView, emptyView, refreshLayout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = boardViewModel
        // Missing arguments give 0. status must be set before the load launched below reads it.
        viewModel.status = arguments?.getByte("time_type") ?: 0
        viewModel.title = RoomState.roomStore.roomState.roomId
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BoardFragment.adapter
        }
        binding?.refreshLayout?.v0 = A_2(17, this)
        viewModel.liveData.observe(viewLifecycleOwner) { ranks ->
            adapter.data = (ranks as List<*>?)?.filterNotNull() ?: emptyList()
            adapter.notifyDataSetChanged()
            binding?.emptyView?.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            binding?.refreshLayout?.finishRefresh()
        }
        // Starts the first load in the view model's scope, so the load is not tied to the view's
        // lifecycle; the block reads viewModel.status, which is set above.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, BoardRefreshBlock(viewModel, null), 3)
    }
}
