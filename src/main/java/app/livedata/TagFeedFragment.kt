/*
 * Shows a two-column grid of users linked to one tag, with pull-to-refresh and an empty state.
 * onViewCreated reads the tag id and text from the arguments and connects three view-model
 * LiveData streams to LiveDataObserver instances. It then builds a paged Listing from a
 * GiftSourceFactory, posts it into the view model's listing, and sets up the top bar, grid and
 * refresh layout. onResume calls the refresh layout's i() once per fragment instance, guarded by
 * needsRefresh.
 */
package app.livedata

import com.telvilia.vgo.R
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.chatroom.newusergift.ViewModelStoreSupplier
import app.binding2.TagFeedBinding
import app.provider.AppComponentProvider
import app.data.LiveDataFactory
import app.gift.source.GiftSourceFactory
import app.paging.Listing
import app.calculator.ObserverFunctionAdapter
import app.ui.base.BaseFragmentV1
import app.user.actions.LambdaDispatcher
import app.util2.AppUtils
import app.result.LazyFactory
import com.google.firebase.crashlytics.internal.common.A_2
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class TagFeedFragment : BaseFragmentV1<TagFeedBinding>() {
    /**
     * Set only after onViewCreated finds an id other than -1 and non-null text; later code unwraps
     * it with !!.
     */
    private var tagIdValue: Long? = null
    private var tagText: String? = null
    val viewModel by LazyFactory.createViewModelLazy(
        this, TagFeedViewModel::class,
        ViewModelStoreSupplier(13, ViewModelStoreSupplier(12, this)), null
    )
    /**
     * tagId is lateinit in the adapter, so it is seeded with an empty string here and replaced
     * with the real id in onViewCreated before the adapter is attached to the list.
     */
    val adapter: UserListAdapter = UserListAdapter(UserListAdapter.DIFF_CALLBACK).apply {
        this.tagId = ""
    }
    /**
     * Starts true, so the first onResume calls i(); nothing in this class sets it back to true.
     */
    private var needsRefresh = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TagFeedBinding {
        val root = inflater.inflate(R.layout.tag_feed, container, false)
        // i follows the lookup chain, so the exception below names the first required child that
        // was not found. For example, if refresh_layout is absent, i still holds
        // R.id.refresh_layout when the chain falls through.
        var i = R.id.empty_view
        val emptyView = ViewLookup.findChildViewById(R.id.empty_view, root) as ListEmptyView?
        if (emptyView != null) {
            i = R.id.refresh_layout
            val smartRefresh = ViewLookup.findChildViewById(R.id.refresh_layout, root) as SmartRefreshLayout?
            if (smartRefresh != null) {
                i = R.id.recycler_view
                val recycler = ViewLookup.findChildViewById(R.id.recycler_view, root) as RecyclerView?
                if (recycler != null) {
                    i = R.id.top_bar
                    val topBar = ViewLookup.findChildViewById(R.id.top_bar, root) as VgoTopBar?
                    if (topBar != null) {
                        val viewBinding = TagFeedBinding(
                            root as ConstraintLayout,
                            emptyView,
                            smartRefresh,
                            recycler,
                            topBar
                        )
                        return viewBinding
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(i)
        throw NullPointerException(
            "Missing required view with ID: $resourceName"
        )
    }

    override fun onResume() {
        super.onResume()
        if (!this.needsRefresh) return

        val viewBinding = this.binding as TagFeedBinding?
        viewBinding?.refreshLayout?.i()
        // The flag is cleared even when the binding was null and i() was skipped, so no later
        // onResume retries it.
        this.needsRefresh = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 stands for a missing id, both when the key is absent and when there are no arguments
        // at all.
        val id = this.arguments?.getLong("tag_id", -1L) ?: -1L
        val text = this.arguments?.getString("tag_text", null)
        // A missing id or missing text closes the screen. A toast is posted and the parent
        // manager's back stack is popped before any observer is registered.
        if (id == -1L || text == null) {
            AppUtils.postShortToastRes(R.string.match_not_exist)
            parentFragmentManager.popBackStack()
            return
        } else {
            this.tagIdValue = id
            // The adapter keeps the id as a decimal string, for example 42L becomes "42".
            val string = this.tagIdValue.toString()
            this.adapter.tagId = string
            this.tagText = text
        }

        val emptyData = this.viewModel.emptyState
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. The
        // kinds 0, 1 and 2 select empty-state, page-list and network-state handling.
        emptyData.observe(this.viewLifecycleOwner, ObserverFunctionAdapter(12, LiveDataObserver(this, 0)))

        val medalData = this.viewModel.medalEvent
        medalData.observe(this.viewLifecycleOwner, ObserverFunctionAdapter(12, LiveDataObserver(this, 1)))

        val networkData = this.viewModel.networkState
        networkData.observe(this.viewLifecycleOwner, ObserverFunctionAdapter(12, LiveDataObserver(this, 2)))

        val listLiveData = this.viewModel.listing
        // Non-null here because the early return above covers both the -1 and null cases.
        val tagId = this.tagIdValue!!
        AppComponentProvider.getInstance()
        val factory = GiftSourceFactory(tagId, 3)
        val sourceLiveData = factory.liveData as MutableLiveData<app.user.actions.UserByTagDataSource>
        val pagingConfig = LiveDataFactory.create(20)
        // The same refreshFuture instance is given to both the page data source and the Listing.
        val refreshFuture = MutableLiveData<Boolean>()
        val dataSource = LiveDataFactory.createPageDataSource(factory, pagingConfig, refreshFuture)
        // switchMap moves to the network state of whichever data source sourceLiveData emitted
        // last, not the first one.
        val networkStateLiveData = sourceLiveData.switchMap { it.getNetworkState() }

        val networkState = sourceLiveData.switchMap(LambdaDispatcher(0) as (app.user.actions.UserByTagDataSource) -> androidx.lifecycle.LiveData<app.paging.PageNetworkState>)

        // Both switchMap streams and the shared refreshFuture are packed with the data source into
        // one Listing.
        val listing = Listing(dataSource, networkState, networkStateLiveData, refreshFuture)
        // postValue hands the Listing to the view model on the main thread later rather than
        // setting it at once.
        listLiveData.postValue(listing)

        val viewBinding = this.binding as TagFeedBinding?
        viewBinding?.topBar?.setTitleText(this.tagText.toString())
        // Two columns per row.
        viewBinding?.recyclerView?.setLayoutManager(GridLayoutManager(requireContext(), 2))
        viewBinding?.recyclerView?.setAdapter(this.adapter)
        viewBinding?.refreshLayout?.v0 = A_2(7, this)
    }
}
