/*
 * Shows invite candidates in a list with an empty view. The users are either handed in through
 * inviteUsers before the view is created or, when none were, fetched for the current room. Every
 * liveData emission replaces the adapter items and toggles the empty view, and a row click calls
 * the view model's inviteUser.
 */
package app.adapter3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo
import app.ui.base.BaseFragmentV1
import app.ui.binding.ListEmptyBinding
import roomstate.RoomState
import kotlinx.coroutines.launch

class InviteListFragment : BaseFragmentV1<ListEmptyBinding>() {

    val adapter = MultiTypeAdapter(0)

    /**
     * Must be set before onViewCreated to be shown without a fetch, because a null value triggers
     * the room fetch.
     */
    var inviteUsers: List<InviteGameUserInfo>? = null

    /**
     * ownerProducer returns this fragment, so each fragment instance gets its own view model.
     */
    private val viewModel by viewModels<GameInviteViewModel>(ownerProducer = { this })

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListEmptyBinding {
        return ListEmptyBinding.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inviteUsers?.let {
            adapter.items = it
            adapter.notifyDataSetChanged()
            binding?.emptyView?.isVisible = it.isEmpty()
        }

        binding?.let {
            adapter.clickListener = ::inviteClick
            it.list.adapter = adapter
        }
        binding?.list?.layoutManager = LinearLayoutManager(context)
        viewModel.liveData.observe(viewLifecycleOwner, Observer<List<InviteGameUserInfo>> {
            adapter.items = it
            adapter.notifyDataSetChanged()
            binding?.emptyView?.isVisible = it.isEmpty()
        })

        // Users were not handed in by the pager, so load them for the current room
        if (inviteUsers == null) {
            val roomId = RoomState.roomStore.roomState.roomId
            if (roomId != null) {
                // The fetch is launched in viewModelScope, so it keeps running after the view is
                // destroyed and is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch {
                    FetchInviteUsersAction(roomId, viewModel)()
                }
            }
        }
    }

    private fun inviteClick(user: InviteGameUserInfo) {
        viewModel.inviteUser(user)
    }
}
