/*
 * Shows the rank list for one treasure-box level. It binds a RecyclerView to a MultiTypeAdapter,
 * reads the "level" argument and copies the room id from the chat-room view model into the rank
 * view model. It then starts the fetch and renders rankInfos as they arrive. The room id must be
 * assigned before the fetch is launched, or the fetch returns without requesting anything.
 */
package app.treasurebox.rank

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter3.MultiTypeAdapter
import app.result.LazyFactory
import app.ui.base.BaseFragmentV1
import app.chatroom.listeners.ChatRoomBaseViewModel
import store2.DispatchLambda
import app.log.LogUtil
import app.adapter3.FunctionObserver
import app.jaltarex.ViewModelOwnerProvider
import app.ui.binding.FrameRecyclerBinding
import views.ViewLookup
import kotlinx.coroutines.launch

/** Treasure box rank list for one level. */
class TreasureBoxRankFragment :
    BaseFragmentV1<FrameRecyclerBinding>() {
    /**
     * The list starts empty and fills only when rankInfos emits.
     */
    val adapter = MultiTypeAdapter(1, false).apply {
        items = emptyList()
    }
    /**
     * ActivityLookupFunction kind 2 yields the fragment itself for the owner lookup.
     */
    val viewModel: PayFromAccountViewModel by LazyFactory.createViewModelLazy(
        this,
        PayFromAccountViewModel::class,
        ViewModelOwnerProvider(27,
            ActivityLookupFunction(this, 2)),
        null
    )

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FrameRecyclerBinding {
        val view = inflater.inflate(R.layout.fragment_treasure_box_rank, container, false)
        val list = ViewLookup.findChildViewById(R.id.rv_rank, view) as RecyclerView?
        if (list == null) {
            val resourceName = view.resources.getResourceName(R.id.rv_rank)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // A layout without rv_rank fails here with the resource name in the message.
        return FrameRecyclerBinding(view as FrameLayout, list)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is null, the RecyclerView setup is skipped.
        binding?.apply {
            list.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = this@TreasureBoxRankFragment.adapter
            }
        }

        adapter.apply {
            clickListener = MultiCallbackHandler(0, this@TreasureBoxRankFragment)
        }
        // Bundle.getInt returns 0 for a missing key, so this early return happens only when there
        // are no arguments at all. A missing "level" key loads level 0.
        val level = arguments?.getInt("level") ?: run {
            LogUtil.logError(
                "TreasureBoxRankFragment", "level arguments must not be null."
            )
            return
        }

        // Kinds 0 and 1 take the activity's store and factory, so the chat-room view model is the
        // one held by the activity. Reading value creates it if needed.
        val chatRoomViewModel = LazyFactory.createViewModelLazy(
            this,
            ChatRoomBaseViewModel::class,
            ActivityLookupFunction(this, 0),
            ActivityLookupFunction(this, 1)
        )
        val rankViewModel = viewModel
        rankViewModel.roomId = (chatRoomViewModel.value as ChatRoomBaseViewModel).chatRoomLogic.roomId
        // The fetch runs in the view model's scope, so it is cancelled only when that view model
        // is cleared, not when the view is destroyed.
        rankViewModel.viewModelScope.launch {
            fetchTreasureBoxRankSuspend(rankViewModel, level)
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.rankInfos.observe(viewLifecycleOwner, FunctionObserver(DispatchLambda(24, this), 0.toByte()))
    }
}
