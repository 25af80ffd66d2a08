/*
 * Shows one type of room management record as a paged, refreshable list. The type is read from the
 * arguments and drives both the adapter's row display and the data source query. Records load only
 * when the current room has an id. A Pager builds pages of 20 from RoomRestrictListPageDataSource
 * and streams them into the adapter.
 */
package app.viewmodel3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.viewbinding.ViewBinding
import app.chatroom.setting.ChatRoomActionLambda
import app.chatroom.restrict.RoomRestrictListPageDataSource
import app.chatroom.setting.ChatRoomActionLambda as LoadStateHandler
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.RefreshListBinding
import app.ui2.SwitchingCallback
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RoomManageFragment : BaseFragmentV1<RefreshListBinding>() {
    private val viewModel by viewModels<EmptyViewModel>()
    /**
     * Falls back to RoomState.SHADOW_MUTE when there are no arguments or no type key.
     */
    val initialPage by lazy {
        arguments?.getInt(GLOBAL_TYPE, RoomState.SHADOW_MUTE) ?: RoomState.SHADOW_MUTE
    }
    /**
     * The adapter is created lazily and fixes its display mode from initialPage on first use.
     */
    internal val adapter by lazy {
        RoomManageAdapter(initialPage)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is wired up when the view binding is absent.
        val binding = binding ?: return
        binding.refreshLayout.v0 = SwitchingCallback(28, this)
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // Load state changes go to a handler built with the binding, kind 19 and this fragment.
        adapter.addLoadStateListener(LoadStateHandler(binding, 19, this))

        // Without a room id, the list stays empty and no pager is started.
        val roomId = RoomState.roomStore.roomState.roomId ?: return
        lifecycleScope.launch {
            // Pages of records for this room and type, cached in the view model's scope
            Pager(
                PagingConfig(pageSize = 20, enablePlaceholders = false),
                pagingSourceFactory = { RoomRestrictListPageDataSource(roomId, initialPage) }
            ).flow
                .cachedIn(viewModel.viewModelScope)
                .collectLatest {
                    // collectLatest drops an unfinished submission when newer PagingData arrives.
                    adapter.submitData(it)
                }
        }
    }

    companion object {
        /** Argument key of the record type this page lists (2 mute records, 4 kick records). */
        const val GLOBAL_TYPE = "query_type"
    }
}
