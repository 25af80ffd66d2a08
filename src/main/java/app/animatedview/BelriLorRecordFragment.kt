/*
 * Screen that lists the user's BelriLor gift records in a paged list with pull-to-refresh.
 * createBinding inflates the layout and gathers the refresh layout, empty view, recycler and top
 * bar, throwing if any is missing. onViewCreated registers three observers on the view model,
 * builds a paged Listing on top of a ValueHolder-held data source and posts it to the view model's
 * listing, then attaches the adapter, layout manager and refresh callback.
 */
package app.animatedview

import app.data.LiveDataFactory
import views.ViewLookup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui2.SwitchingCallback
import app.datasource.ValueHolder
import androidx.lifecycle.LiveData
import app.paging.PageNetworkState
import belrilor.BelriLorRecordDataSource
import app.diff.ActionRouter
import app.paging.Listing
import app.room.inactive.FunctionObserver
import app.ui.base.BaseFragmentV1
import app.ui.binding.RecordListBinding
import com.telvilia.selmeria.R
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class BelriLorRecordFragment : BaseFragmentV1<RecordListBinding>() {

    /**
     * Created with the shared diff callback; RecordStateObserver submits each paged list to it.
     */
    val adapter = BelriLorRecordAdapter(BelriLorRecordAdapter.DIFF_CALLBACK)

    /**
     * Scoped to this fragment through viewModels().
     */
    val viewModel: BlacklistViewModel by viewModels()

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): RecordListBinding {

        // Not attached to the parent; the root is handed back inside the binding.
        val inflate: View =
            layoutInflater.inflate(R.layout.fragment_lucky_gift_record, viewGroup, false)

        val emptyView = ViewLookup.findChildViewById(R.id.progressBar, inflate) as ListEmptyView?
        if (emptyView != null) {
            // The root must be a SmartRefreshLayout; it is passed to the binding both as the root
            // and as the refresh layout.
            val refreshLayout = inflate as SmartRefreshLayout
            val recyclerView = ViewLookup.findChildViewById(R.id.recycler_view, inflate) as RecyclerView?
            if (recyclerView != null) {
                val topBar = ViewLookup.findChildViewById(R.id.top_bar, inflate) as VgoTopBar?
                if (topBar != null) {
                    return RecordListBinding(refreshLayout, emptyView, refreshLayout, recyclerView, topBar)
                }
                throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.top_bar)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.recycler_view)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.progressBar)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer wraps a RecordStateObserver whose kind selects the handling: 0 for the
        // empty flag, 1 for the paged list, 2 for the network state. All three are tied to the
        // view lifecycle, so they stop when the view is destroyed.
        viewModel.empty.observe(viewLifecycleOwner, FunctionObserver(10,RecordStateObserver(this, 0)))
        viewModel.pagedList.observe(viewLifecycleOwner, FunctionObserver(10,RecordStateObserver(this, 1)))
        viewModel.networkState.observe(viewLifecycleOwner, FunctionObserver(10,RecordStateObserver(this, 2)))

        // The holder's sourceLiveData is given before it is read, because both switchMap calls
        // below depend on it.
        val valueHolder = ValueHolder(0)
        valueHolder.sourceLiveData = MutableLiveData()
        val sourceData = valueHolder.sourceLiveData
        val config = LiveDataFactory.create(20)
        val emptyState = MutableLiveData<Boolean>()
        val pagedList = LiveDataFactory.createPageDataSource(valueHolder, config, emptyState)
        // switchMap re-targets to the current BelriLorRecordDataSource's state each time
        // sourceData emits a new source.
        val refreshState = sourceData.switchMap(ActionRouter(21) as (BelriLorRecordDataSource) -> LiveData<PageNetworkState>)
        // postValue delivers the listing through the main thread.
        viewModel.listing.postValue(
            Listing(pagedList, sourceData.switchMap(ActionRouter(22) as (BelriLorRecordDataSource) -> LiveData<PageNetworkState>), refreshState, emptyState)
        )
        val binding = binding
        // Without a binding, the list and refresh setup is skipped.
        if (binding != null) {

            val recyclerView = binding.recyclerView
            recyclerView.setAdapter(adapter)
            // Vertical layout, not reversed.
            recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false))

            binding.refreshLayout.v0 = SwitchingCallback(6,this)
        }
    }

    /**
     * The top bar from the binding, or null once the binding is gone.
     */
    override fun getTopBarView(): View? {
        return binding?.topBar
    }
}
