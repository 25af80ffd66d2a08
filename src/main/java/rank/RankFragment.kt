/*
 * Builds its binding by hand from fragment_contribution_list, fills a list adapter from the view
 * model's ranks live data, and asks the view model for the starting time type once the view
 * exists. The view model's roomId has to be set from the room state before loadType runs, because
 * loadType returns early without a room and no list would ever post. Each posted list replaces the
 * adapter data, toggles the empty view and ends the refresh header. This also happens after a
 * failed load, since the view model then posts the list it kept.
 */
package rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import app.ui.base.BaseFragmentV1
import app.ui.binding.ContributionListBinding
import com.google.firebase.crashlytics.internal.common.A_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.telvilia.vgo.R
import com.telvilia.widget.widget.ui.ListEmptyView
import props.PropsCallback
import roomstate.RoomState

/**
 * The joined room's gift ranking for a time type (argument "time_type" first, then the type the
 * user picks); pulling the list loads the shown type again, and a row opens the user's profile.
 */
class RankFragment : BaseFragmentV1<ContributionListBinding>() {

    private val rankViewModel: RankViewModel by viewModels()

    /**
     * The adapter belongs to the fragment, not the view, so a recreated view attaches the same
     * adapter again. Its data starts empty so the list can draw before the first load arrives.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter(7, false).also { it.data = emptyList() }

    fun getViewModel(): RankViewModel = rankViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContributionListBinding {
        // Each lookup throws with the missing view's resource name, so a layout lacking any of the
        // three views fails here rather than at first use.
        val view = inflater.inflate(R.layout.fragment_contribution_list, container, false)
        val emptyView = view.findViewById<ListEmptyView>(R.id.empty_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_view))
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.refresh_layout))
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        // The root is cast to LinearLayout, so the layout's root must be one or creation throws.
        return ContributionListBinding(view as LinearLayout, recyclerView, emptyView, refreshLayout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = rankViewModel
        // This must run before loadType at the end of this method, or the view model has no room
        // and asks nothing.
        viewModel.roomId = RoomState.roomStore.roomState.roomId
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RankFragment.adapter
        }
        // secondaryData carries this fragment to the rows inside a PropsCallback of kind 8; that
        // callback's onSuccess and onError have no branch for 8.
        adapter.secondaryData = PropsCallback(8, this)
        binding?.refreshLayout?.v0 = A_2(0, this)
        // Tied to viewLifecycleOwner, so the observer stops with the view even though the view
        // model lives on.
        viewModel.ranks.observe(viewLifecycleOwner) { ranks ->
            adapter.data = ranks
            adapter.notifyDataSetChanged()
            // An empty list, including the empty list posted after a failure with nothing loaded
            // before, shows the empty view.
            binding?.emptyView?.visibility = if (ranks.isEmpty()) View.VISIBLE else View.GONE
            binding?.refreshLayout?.finishRefresh()
        }
        // A missing key or a missing argument bundle gives 0. For example, time_type 2 loads type
        // 2.
        viewModel.loadType((arguments?.getByte("time_type") ?: 0).toInt())
    }
}
