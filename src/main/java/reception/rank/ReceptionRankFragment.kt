/*
 * Shows a room's monthly reception gift rank. createBinding inflates and checks the view, and
 * onViewCreated attaches a type 0 ReceptionRankAdapter, starts the fetch for the current room and
 * copies each rankList update into the adapter.
 */
package reception.rank

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import kotlinx.coroutines.launch
import app.ui.binding.ReceptionRankBinding
import roomstate.RoomState

class ReceptionRankFragment : BaseFragmentV1<ReceptionRankBinding>() {
    val rankAdapter = ReceptionRankAdapter(type = 0)

    /**
     * Scoped to this fragment, so the view model and its last rankList value outlive view
     * recreation. A newly created view's observer receives that value again.
     */
    private val viewModel: BackgroundAdapter by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReceptionRankBinding {
        val view = inflater.inflate(2131558733, container, false)
        var missingId = 2131363865
        val recyclerView = ViewLookup.findChildViewById(2131363865, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131364348
            if (ViewLookup.findChildViewById(2131364348, view) as TextView? != null) {
                return ReceptionRankBinding(view as ConstraintLayout, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            recyclerView.adapter = rankAdapter
        }

        // With no room id nothing is fetched and the list stays empty. Otherwise a fetch starts on
        // every view creation, in viewModelScope, so it is cancelled only when the view model is
        // cleared.
        RoomState.roomStore.roomState.roomId?.let { roomId ->
            viewModel.viewModelScope.launch {
                fetchMonthlyRank(roomId, viewModel)
            }
        }

        viewModel.rankList.observe(viewLifecycleOwner) { ranks ->
            rankAdapter.items.clear()
            rankAdapter.items.addAll(ranks)
            rankAdapter.notifyDataSetChanged()
        }
    }
}
