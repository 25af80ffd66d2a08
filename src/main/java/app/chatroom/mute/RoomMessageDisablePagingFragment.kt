/*
 * Shows the current room's mute records as a paged list. A RecordPagingLoader, started in the
 * view's lifecycle scope, feeds the adapter; settings taps go to SettingsListener and
 * pull-to-refresh goes to RefreshListener. The page-show event is logged with type 1. A load-state
 * listener tied to the current binding is registered on the adapter and removed again when the
 * view goes away.
 */
package app.chatroom.mute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.props.RefreshListener
import roomstate.RoomState
import analytics.Analytics
import app.ui.base.BaseFragmentV1
import app.ui.binding.PagingListBinding
import com.bumptech.glide.load.engine.i_2
import kotlinx.coroutines.launch

class RoomMessageDisablePagingFragment : BaseFragmentV1<PagingListBinding>() {

    val viewModel: RecordListViewModel by viewModels({ this })
    /**
     * Created with the fragment, not the view, so the same instance is attached to each new
     * RecyclerView and outlives every binding.
     */
    val adapter = RecordAdapter(RecordAdapter.DIFF_CALLBACK)
    private var loadStateListener: LoadStateChangedListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PagingListBinding {
        return PagingListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("restrict_list_page_show", "type", "1")
        binding?.let { binding ->
            val recyclerView = binding.recyclerView
            recyclerView.adapter = adapter
            adapter.onSettingsClick = SettingsListener(this)
            // Without a room id nothing is loaded and the list stays empty.
            RoomState.roomStore.roomState.roomId?.let {
                // Loading runs in the view's lifecycle scope and is cancelled when the
                // fragment's view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    RecordPagingLoader(this@RoomMessageDisablePagingFragment, it)
                        .load()
                }
            }
            binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
            val listener = LoadStateChangedListener(binding, this)
            loadStateListener = listener
            adapter.addLoadStateListener(listener)
        }
    }

    override fun onDestroyView() {
        // Drops the listener that holds the old binding, so the longer-lived adapter does not keep
        // that binding alive.
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }
}
