/*
 * Shows the room's blacklist records as a paged list with pull-to-refresh. On view creation it
 * logs a page-show event, wires the refresh layout and the recycler view, and then observes three
 * view model results through BlackRecordStateObserver. Type 0 hands paged lists to the adapter,
 * type 1 shows or hides the empty view, and type 2 ends the refresh once the status is neither
 * loading nor running. Only after that, and only if the room state holds a room id, does it build
 * a Listing from a record data source factory and post it to the view model's trigger.
 */
package app.viewmodel3

import app.data.LiveDataFactory
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import app.paging.Listing
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.RefreshListBinding
import chatroom.records.RoomRecordDataSourceFactory
import app.ui2.SwitchingCallback as RefreshListener
import livedata.SourceSwitch

/**
 * Blacklist record
 */
class BlackRecordFragment : BaseFragmentV1<RefreshListBinding>() {

    val viewModel by viewModels<SearchViewModel>()

    /**
     * Type 1 makes the adapter build BlackRecordHolder rows. The adapter is a field so that
     * BlackRecordStateObserver can submit paged lists to it.
     */
    val adapter = RecordAdapter(RecordAdapter.BLACK_DIFF_CALLBACK, 1)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("r_kick_record_page_show", "type", "0")
        binding?.run {
            //刷新回调
            refreshLayout.v0 = RefreshListener(27, this@BlackRecordFragment)
            recyclerView.run {
                setHasFixedSize(true)
                adapter = this@BlackRecordFragment.adapter
            }
        }
        viewModel.firstResult.observe(viewLifecycleOwner, Observer(BlackRecordStateObserver(this, 0)))
        viewModel.secondResult.observe(viewLifecycleOwner, Observer(BlackRecordStateObserver(this, 1)))
        viewModel.thirdResult.observe(viewLifecycleOwner, Observer(BlackRecordStateObserver(this, 2)))
        // With a null room id, no Listing is ever posted to the trigger.
        RoomState.roomStore.roomState.roomId?.let { roomId ->
            val factory = RoomRecordDataSourceFactory(roomId, 0)
            val config = LiveDataFactory.create(30)
            val networkState = MutableLiveData<Boolean>()
            val pagedList = LiveDataFactory.createPageDataSource(factory, config, networkState)
            val refreshState = factory.sourceLiveData.switchMap(SourceSwitch(4))
            viewModel.trigger.postValue(
                Listing(pagedList, factory.sourceLiveData.switchMap(SourceSwitch(5)), refreshState, networkState)
            )
        }
    }
}
