/*
 * A fragment that shows a pull-to-refresh, paged list of LorneNoListData rows with an empty view.
 * createBinding inflates the layout and makes sure the empty view, list and refresh layout all
 * exist. onViewCreated sets up the RecyclerView and refresh listener, then builds a
 * RankPagingState over RankWallRepository.gameBroadcasts and posts it to the view model. Last, it
 * observes four view-model streams through LorneNoObserver instances indexed 0 to 3. The show
 * methods below take the value types of those streams and update the adapter, the empty view and
 * the refresh spinner.
 */
package app.lorneno

import app.result.LazyFactory
import app.data.LiveDataFactory
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.LorneNoBinding
import app.chatroom.newusergift.ViewModelStoreSupplier
import app.home.actions.RankWallRepository
import app.props.RefreshListener
import app.rank.paging.RankPagingSource
import app.rank.paging.RankPagingState
import app.calculator.ObserverFunctionAdapter
import app.ui.base.BaseFragmentV1
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import lorneno.LambdaDispatcher
import helpers.ViewHelpers

class LorneNoFragment2 : BaseFragmentV1<LorneNoBinding>() {
    /**
     * The view model is looked up lazily through nested ViewModelStoreSupplier objects built on
     * this fragment. It is created on the first read of viewModel.
     */
    private val viewModelLazy = LazyFactory.createViewModelLazy(
        this,
        LorneNoViewModel::class,
        ViewModelStoreSupplier(
            10,
            ViewModelStoreSupplier(9, this)
        ),
        null
    )
    private val viewModel: LorneNoViewModel get() = viewModelLazy.value
    /**
     * A single adapter lives as long as the fragment and is re-attached to each new RecyclerView
     * in onViewCreated.
     */
    private val adapter = LorneNoAdapter()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LorneNoBinding {
        val view = inflater.inflate(2131558661, container, false)
        // id tracks the view being looked up, so the exception names the first child that is
        // missing.
        var id = 2131362388
        val emptyView = ViewLookup.findChildViewById(2131362388, view) as ListEmptyView?
        if (emptyView != null) {
            id = 2131363930
            val recyclerView = ViewLookup.findChildViewById(2131363930, view) as RecyclerView?
            if (recyclerView != null) {
                id = 2131364157
                val refreshLayout = ViewLookup.findChildViewById(2131364157, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    return LorneNoBinding(view as LinearLayout, recyclerView, emptyView, refreshLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is nullable, so each setup block is skipped when there is no binding.
        binding?.recyclerView?.run {
            // A fixed size lets RecyclerView skip re-measuring itself when only the items change.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@LorneNoFragment2.adapter
        }
        binding?.refreshLayout?.run {
            v0 = RefreshListener(27, this@LorneNoFragment2)
        }
        val dataSource = RankPagingSource(
            rankType = 0,
            repository = RankWallRepository.gameBroadcasts,
        )
        val config = LiveDataFactory.create(30)
        // The same refresh LiveData goes both into the paged LiveData and into the state, which
        // links the view model's refresh to this data source.
        val refresh = MutableLiveData<Any>()
        // postValue delivers the state on the main thread later rather than at once. The observers
        // below are already registered by the time it arrives.
        viewModel.pagingState.postValue(
            RankPagingState(
                dataSource = ViewHelpers.createPagedLiveData(dataSource, config, refresh),
                loadState = dataSource.sourceLiveData.switchMap(LambdaDispatcher(25) as (Any?) -> androidx.lifecycle.LiveData<app.paging.PageNetworkState>),
                emptyState = dataSource.sourceLiveData.switchMap(LambdaDispatcher(26) as (Any?) -> androidx.lifecycle.LiveData<app.paging.PageNetworkState>),
                refresh = refresh,
                refreshState = dataSource.sourceLiveData.switchMap(LambdaDispatcher(27) as (Any?) -> androidx.lifecycle.LiveData<app.paging.PageNetworkState>)
            )
        )
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.pagedList.observe(viewLifecycleOwner, ObserverFunctionAdapter(11, LorneNoObserver(this, 0)))
        viewModel.loadState.observe(viewLifecycleOwner, ObserverFunctionAdapter(11, LorneNoObserver(this, 1)))
        viewModel.emptyState.observe(viewLifecycleOwner, ObserverFunctionAdapter(11, LorneNoObserver(this, 2)))
        viewModel.refreshState.observe(viewLifecycleOwner, ObserverFunctionAdapter(11, LorneNoObserver(this, 3)))
    }

    /** Pull to refresh: the list loads again from its first page. */
    fun refresh() {
        viewModel.refresh()
    }

    fun showList(list: androidx.paging.PagedList<com.telvilia.appbase.repository.rank.proto.LorneNoListData>?) {
        // The whole list is handed to the adapter as it is, including null.
        adapter.submitPagedList(list)
    }

    /** The footer follows the load of the later pages. */
    fun showLoadState(state: app.paging.PageNetworkState?) {
        // A null state or any other status returns early. In that case the footer keeps its old
        // state and notifyDataChanged is skipped.
        when (state?.status) {
            app.paging.LoadStatus.RUNNING -> adapter.loadState = app.list.ListLoadState.LOADING
            app.paging.LoadStatus.SUCCESS -> adapter.loadState = app.list.ListLoadState.DONE
            app.paging.LoadStatus.FAILED -> adapter.loadState = app.list.ListLoadState.ERROR
            else -> return
        }
        adapter.notifyDataChanged()
    }

    /** Once the first page is in, the empty view shows when it brought no row. */
    fun showEmptyState(state: app.paging.PageNetworkState?) {
        if (state == null || state.status == app.paging.LoadStatus.RUNNING) return
        // adapter.itemCount decides: 0 rows shows the empty view, and any other count hides it.
        binding?.emptyView?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** The refresh spinner stops once the first page load ends, loaded or failed. */
    fun showRefreshState(state: app.paging.PageNetworkState?) {
        if (state == null || state.status == app.paging.LoadStatus.RUNNING) return
        // Only a finished status reaches this line. A null or RUNNING state leaves the spinner
        // turning.
        binding?.refreshLayout?.finishRefresh()
    }
}
