/*
 * Shows a paged, pull-to-refresh list of game rooms. createBinding inflates the layout and checks
 * that five views are present, throwing if any is missing. onViewCreated registers the view model
 * observers, sets up the RecyclerView, builds a paged Listing and posts it into viewModel.listing,
 * then attaches the image click, refresh and item click handlers. The pagedList and networkState
 * observers are registered before the listing is posted, and the refreshState and emptyState
 * observers after it. onResume reads and clears needRefresh.
 */
package com.telvilia.vgo.module.game.rooms

import app.result.LazyFactory
import app.data.LiveDataFactory
import android.os.Bundle
import app.view.ViewUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.dialog.BaseBindingFragment
import clicks.ItemClickAction
import com.google.common.util.concurrent.a_2
import com.telvilia.vgo.R
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import databinding.FragmentGameRoomsBinding
import datasource.GameRoomsDataSourceFactory
import decoration.SpaceItemDecoration
import gamerooms.GameRoomsAdapter
import gamerooms.GameRoomsFragmentAction
import gamerooms.GameRoomsViewModel
import listing.EmptyBoundaryCallback
import app.paging.Listing
import producers.OwnerProducer
import refresh.RefreshListenerAction
import repository.GameRoomsRepository
import repository.SourceStateMappers
import stores.StoreProducer

/**
 * Fragment holding the game room list
 */
internal class GameRoomsFragment : BaseBindingFragment<FragmentGameRoomsBinding>() {

    /**
     * Created lazily on first access, so the first read in onViewCreated builds it.
     */
    val viewModel: GameRoomsViewModel by LazyFactory.createViewModelLazy(
        this, GameRoomsViewModel::class, StoreProducer(22, OwnerProducer(15, this)), null
    )

    /**
     * A single adapter lives as long as the fragment and is set on each new RecyclerView in
     * onViewCreated.
     */
    val adapter = GameRoomsAdapter(GameRoomsAdapter.diffCallback)

    /**
     * When this is true, the next onResume calls p on the refresh view, and the flag is then
     * cleared.
     */
    var needRefresh = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGameRoomsBinding {
        val view = inflater.inflate(R.layout.fragment_game_rooms, container, false)
        // Each lookup may return null, so the casts are nullable and are checked together below.
        val emptyView = a_2.i(R.id.empty_view, view) as ListEmptyView?
        val img = a_2.i(R.id.img, view) as ImageView?
        val smartRefreshView = a_2.i(R.id.smart_refresh_view, view) as SmartRefreshLayout?
        val roomListView = a_2.i(R.id.room_list_view, view) as RecyclerView?
        val scrollView = a_2.i(R.id.scroll_view, view) as NestedScrollView?
        return if (emptyView != null && img != null && smartRefreshView != null && roomListView != null && scrollView != null) {
            // scroll_view must exist but is not passed into the binding.
            FragmentGameRoomsBinding(view as FrameLayout, emptyView, img, smartRefreshView, roomListView)
        } else {
            // The first missing view in check order is named. For example, if img and scroll_view
            // are both missing, the message names img.
            val missingId: Int = if (emptyView == null) {
                R.id.empty_view
            } else if (img == null) {
                R.id.img
            } else if (smartRefreshView == null) {
                R.id.smart_refresh_view
            } else if (roomListView == null) {
                R.id.room_list_view
            } else {
                R.id.scroll_view
            }
            // getResourceName returns the full "package:type/entry" form of the id for the
            // exception message.
            val missingView = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(missingView))
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            val binding = binding
            // p is called only when the binding and its refresh view both exist.
            binding?.smartRefreshView?.p()
        }
        // The flag is reset even when the binding is null, so a pending refresh is dropped in that
        // case.
        needRefresh = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.pagedList.observe(viewLifecycleOwner, GameRoomsFragmentAction(this, 0))
        viewModel.networkState.observe(viewLifecycleOwner, GameRoomsFragmentAction(this, 1))

        // The list uses a vertical linear layout with spacing from padding_0_5 between items.
        binding?.roomListView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            val spacing = resources.getDimensionPixelSize(R.dimen.padding_0_5)
            addItemDecoration(SpaceItemDecoration(spacing, 1))
            this.adapter = this@GameRoomsFragment.adapter
        }

        val listing = viewModel.listing
        // makes sure the repository instance is created
        GameRoomsRepository.instance
        val sourceFactory = GameRoomsDataSourceFactory(0)
        // This is set before the switchMap calls below, which derive the refresh and network state
        // from it.
        sourceFactory.sourceLiveData = MutableLiveData()
        val pagingConfig = LiveDataFactory.create(10)
        val emptyLiveData = MutableLiveData<Boolean>()
        // The boundary callback writes into emptyLiveData, which becomes the Listing's empty
        // signal.
        val boundaryCallback = EmptyBoundaryCallback(0, emptyLiveData)
        val pagedList = androidx.paging.LivePagedListBuilder(sourceFactory, pagingConfig).setBoundaryCallback(boundaryCallback).build()
        // switchMap follows the state of whichever source sourceLiveData currently holds.
        val refreshState = sourceFactory.sourceLiveData.switchMap(SourceStateMappers.refreshState)
        val networkState = sourceFactory.sourceLiveData.switchMap(SourceStateMappers.networkState)
        // postValue hands the Listing to the main thread later, so observers get it after this
        // method returns.
        listing.postValue(Listing(pagedList, networkState, refreshState, emptyLiveData))

        viewModel.refreshState.observe(viewLifecycleOwner, GameRoomsFragmentAction(this, 2))
        viewModel.emptyState.observe(viewLifecycleOwner, GameRoomsFragmentAction(this, 3))

        binding?.img?.let {
            ViewUtils.setOnSafeClickListener(it, GameRoomsFragmentAction(this, 4))
        }

        binding?.smartRefreshView?.u0 = RefreshListenerAction(23, this)

        adapter.onItemClickListener = ItemClickAction(18, this)
    }

    /**
     * This always returns false for this fragment.
     */
    override fun isOptionEnabled(): Boolean {
        return false
    }
}
