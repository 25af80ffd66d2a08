/*
 * Shows a scrolling list of game rooms and keeps it in step with a view model. Four LiveData
 * streams on the view model feed StateObserver instances bound to this fragment, told apart by an
 * integer kind. The refresh layout and the adapter are each given a callback that holds this
 * fragment. On resume, a pending refresh request is acted on once and then cleared, and a
 * page-view event is logged.
 */
package app.sync

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SpacingItemDecoration
import app.binding2.RoomConnection
import app.ui.base.BaseFragmentV1
import app.webcache.DeviceInfoReader
import app.sync.MultiTabViewModel as RtcManager
import analytics.Analytics
import com.google.firebase.crashlytics.internal.common.A_2
import kotlinx.coroutines.launch

class GameRoomsFragment : BaseFragmentV1<RoomConnection>() {
    val viewModel: RtcManager by viewModels()
    /** The view model, for callers that take it as a Lazy (the refresh listener). */
    val viewModelLazy: Lazy<RtcManager>
        get() = lazyOf(viewModel)
    @JvmField
    var hasLoaded = false
    /**
     * Checked on each resume and reset right after, so a single request triggers the refresh
     * layout only once.
     */
    var needsRefresh = false
    /**
     * Created with the fragment rather than with its view, so the same adapter and its items
     * survive view recreation and are reattached in onViewCreated.
     */
    val adapter = GameRoomAdapter(diffCallback = GameRoomAdapter.DIFF_CALLBACK)

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): RoomConnection =
        RoomConnection.inflate(inflater, viewGroup, false)

    override fun shouldFitSystemWindow() = false

    override fun onResume() {
        super.onResume()
        if (this.needsRefresh) {
            binding?.refreshLayout?.i()
            needsRefresh = false
        }
        Analytics.logEvent("game_rooms_page_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The integer picks which handler StateObserver runs: 2 for refresh results, 3 for
        // load-more results, 0 for rooms and 1 for list state. Using viewLifecycleOwner stops
        // delivery once the view is destroyed.
        viewModel.refreshResult.observe(
            viewLifecycleOwner, Observer(StateObserver(this@GameRoomsFragment, 2))
        )
        viewModel.loadMoreResult.observe(
            viewLifecycleOwner, Observer(StateObserver(this@GameRoomsFragment, 3))
        )
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            val dimensionPixelSize =
                resources.getDimensionPixelSize(R.dimen.vgame_game_rooms_item_margin)
            addItemDecoration(SpacingItemDecoration(dimensionPixelSize, RecyclerView.VERTICAL))
            // The qualified this is needed because inside apply a plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@GameRoomsFragment.adapter
        }
        viewModel.rooms.observe(
            viewLifecycleOwner, Observer(StateObserver(this, 0))
        )
        viewModel.listState.observe(
            viewLifecycleOwner, Observer(StateObserver(this, 1))
        )
        binding?.refreshLayout?.v0 = A_2(11, this)
        adapter.listener = DeviceInfoReader(18, this)
        // Runs in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = PayFromAccountViewModel(this, null))
    }
}
