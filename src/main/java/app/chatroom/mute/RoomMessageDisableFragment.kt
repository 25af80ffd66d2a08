/*
 * Shows the current room's restrict list as a plain list without paging: the view model loads it
 * for the room id, and each list it posts replaces the adapter's contents. The page-show event is
 * logged with type 0. When the store has no room id, no load is started and the list stays empty.
 */
package app.chatroom.mute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.MultiTypeAdapter
import chatroom.blacklist.NoticeViewModel as RestrictListViewModel
import chatroom.blacklist.order
import chatroom.blacklist.blockedList
import login2.CaptchaResultCallback
import roomstate.RoomState
import analytics.Analytics
import app.ui.base.BaseFragmentV1
import app.ui.binding.EmptyListBinding
import com.bumptech.glide.load.engine.i_2

class RoomMessageDisableFragment : BaseFragmentV1<EmptyListBinding>() {

    /**
     * Scoped to this fragment, so the loaded list survives view recreation but not the fragment
     * itself.
     */
    val viewModel by viewModels<RestrictListViewModel>({ this })

    val adapter = MultiTypeAdapter(7, false).apply {
        // Starts empty, so the adapter has a list before the first result is applied.
        this.items = mutableListOf()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EmptyListBinding {
        return EmptyListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("restrict_list_page_show", "type", "0")
        binding?.let { binding ->
            val recyclerView = binding.recyclerView
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // A tap on a row's user or operator opens that user's profile.
            adapter.clickListener = CaptchaResultCallback(0, this)
        }
        RoomState.roomStore.roomState.roomId?.let { roomId ->
            viewModel.blockedList.observe(viewLifecycleOwner, Observer {
                adapter.applyList(it)
            })
            viewModel.order(roomId)
        }
    }
}
