/*
 * Shows a list of room users in a vertical RecyclerView backed by a MultiTypeAdapter, with action
 * and close buttons. onViewCreated does the wiring. Each binding-dependent block is skipped when
 * there is no binding. The action and close buttons get safe-click handlers. The fragment then
 * asks RoomStatusViewModel to refresh and subscribes to its state, message and event streams. Each
 * handler is an InvitableRoomUserListHandler built from this fragment and its own number, so one
 * handler class serves all five hooks.
 */
package com.telvilia.selmeria.module.room.component.member.invite

import app.result.LazyFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter2.MultiTypeAdapter
import app.home.roomlist.OwnerStoreSupplier
import app.music.RoomControlClickListener
import app.room.inactive.FunctionObserver
import app.ui.base.BaseFragmentV1
import app.ui.binding.InvitableRoomUserListBinding
import chatroom.invite2.InvitableRoomUserListHandler
import chatroom.invite2.RoomStatusViewModel
import invite.RoomInviteCallback
import app.view.ViewUtils

class InvitableRoomUserListFragment : BaseFragmentV1<InvitableRoomUserListBinding>() {
    var roomInviteCallback: RoomInviteCallback? = null

    val viewModel: RoomStatusViewModel by LazyFactory.createViewModelLazy(
        this,
        RoomStatusViewModel::class,
        OwnerStoreSupplier(11, OwnerStoreSupplier(10, this)),
        null
    )
    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InvitableRoomUserListBinding {
        return InvitableRoomUserListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { viewBinding ->
            val recyclerView = viewBinding.recyclerView
            // Fixed size lets RecyclerView skip measuring itself again when items change, since
            // the list's bounds do not depend on its content.
            recyclerView.setHasFixedSize(true)
            recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
            // The callback is set before the adapter is attached, so the first bound items already
            // see it.
            adapter.callback = RoomSwitchRequest(this)
            recyclerView.adapter = this.adapter
        }
        binding?.let { viewBinding ->
            ViewUtils.setOnSafeClickListener(viewBinding.ivAction, InvitableRoomUserListHandler(this, 3))
        }
        binding?.let { viewBinding ->
            ViewUtils.setOnSafeClickListener(viewBinding.ivClose, InvitableRoomUserListHandler(this, 4))
        }
        binding?.let { viewBinding ->
            viewBinding.root?.setOnClickListener(RoomControlClickListener(9))
        }
        // Refresh is requested before the observers are attached; the observers use the view
        // lifecycle owner, so they are removed when the view is destroyed and a recreated view
        // does not stack duplicates.
        viewModel.refresh()
        viewModel.state.observe(getViewLifecycleOwner(), FunctionObserver(22, InvitableRoomUserListHandler(this, 0)))
        viewModel.message.observe(getViewLifecycleOwner(), FunctionObserver(22, InvitableRoomUserListHandler(this, 1)))
        viewModel.event.observe(getViewLifecycleOwner(), FunctionObserver(22, InvitableRoomUserListHandler(this, 2)))
    }

    interface OnCallbackListener

}
