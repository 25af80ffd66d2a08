/*
 * Shows a paged list of user-wall rows in a RecyclerView, backed by a view model scoped to this
 * fragment. On each view creation it sets up the list and the refresh listener. It then builds a
 * fresh paging pipeline from a data-source factory and posts the resulting Listing into the view
 * model's source. Finally it observes the view model's results, handing each one to
 * StateObserverFunction with its own index from 0 to 3.
 */
package app.diff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragmentV1
import app.binding2.FragmentTopicListBinding
import app.paging.Listing
import app.data.LiveDataFactory as PagedListBuilders
import app.data.LiveDataFactory as PagingSupport
import app.rank.paging.UserWallDataSource as FollowingListPageDataSource
import app.rank.paging.UserWallDataSourceFactory as FollowingListPageDataSourceFactory
import app.selector.SourceFieldSelector
import app.result.LazyFactory
import app.calculator.ObserverFunctionAdapter
import app.diff.WallAdapter as TopicListAdapter

class TopicListFragment : BaseFragmentV1<FragmentTopicListBinding>() {
    /**
     * The owner producer (kind 0) returns this fragment, and the store producer (kind 1) reads
     * this fragment's viewModelStore. The view model therefore lives as long as the fragment, not
     * its view.
     */
    val viewModel by LazyFactory.createViewModelLazy(
        this,
        SwitchMapViewModel::class,
        LazyProducer(1, LazyProducer(0, this)),
        null,
    )
    /** The user wall's rows (the honour wall's users page). */
    @Suppress("UNCHECKED_CAST")
    val adapter: app.widget.BasePagedAdapter<com.telvilia.appbase.repository.rank.proto.UserWallData, androidx.recyclerview.widget.RecyclerView.ViewHolder> =
        TopicListAdapter(TopicListAdapter.companion as androidx.recyclerview.widget.DiffUtil.ItemCallback<com.telvilia.appbase.repository.rank.proto.UserWallData>)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTopicListBinding = FragmentTopicListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // adapter init
        binding?.recyclerView?.apply {
            // Fixed size lets RecyclerView skip relayout of itself when only the adapter contents
            // change.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@TopicListFragment.adapter
        }

        // refresh init
        binding?.apply {
            refreshLayout.v0 = ListenerAdapter(0, this@TopicListFragment)
        }

        // view model init
        viewModel.apply {
            // This runs on every onViewCreated, so a recreated view builds new factory and
            // LiveData objects and posts a second Listing into the same view model.
            val sourceFactory = FollowingListPageDataSourceFactory()
            val sourceLiveData = MutableLiveData<FollowingListPageDataSource>()
            // The state switchMaps below read whatever source instance is in this LiveData. Until
            // a source is set there, they emit nothing.
            sourceFactory.sourceLiveData = sourceLiveData
            val config = PagingSupport.create(50)
            val stateLiveData = MutableLiveData<Boolean>()
            // The same stateLiveData goes to the builder and into the Listing, so whatever the
            // builder posts there reaches the Listing's consumers.
            val pagedLiveData = PagedListBuilders.createPageDataSource(sourceFactory, config, stateLiveData)
            // switchMap drops the old source's field and follows the new one each time a different
            // source instance arrives.
            val refreshLiveData = sourceLiveData.switchMap(SourceFieldSelector(21))
            val loadLiveData = sourceLiveData.switchMap(SourceFieldSelector(23))
            val initialLoadLiveData = sourceLiveData.switchMap(SourceFieldSelector(24))
            // postValue delivers on the main thread later. Observers attached below still receive
            // the Listing once it lands, because they are already attached when it arrives.
            source.postValue(
                Listing(pagedLiveData, loadLiveData, refreshLiveData, stateLiveData, initialLoadLiveData),
            )
        }

        // observers
        viewModel.resultA.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, StateObserverFunction(this, 0)))
        // Because it is bound to viewLifecycleOwner, each observer is removed when the view is
        // destroyed, and the next view adds its own.
        viewModel.source.switchMap(PagingSupport<Boolean>(11)).observe(viewLifecycleOwner, ObserverFunctionAdapter(5, StateObserverFunction(this, 1)))
        viewModel.resultC.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, StateObserverFunction(this, 2)))
        viewModel.resultD.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, StateObserverFunction(this, 3)))
    }
}
