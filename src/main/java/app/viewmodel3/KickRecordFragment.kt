/*
 * Shows the room's message-clear records as a paged list with pull-to-refresh, following the same
 * steps as the blacklist page. After logging a page-show event and wiring the refresh layout and
 * the recycler view, it observes the view model's three results through RecordStateObserver. That
 * observer submits paged lists to the adapter, shows the empty view when the list is empty, and
 * ends the refresh once the status is neither loading nor running. The observers are attached
 * first. Then, if a room id exists, a Listing built from a record data source factory is posted to
 * the trigger.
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
import app.ui.binding.KickRecordFragmentBinding
import chatroom.records.RoomRecordDataSourceFactory
import app.ui2.SwitchingCallback as RefreshListener
import livedata.SourceSwitch

/**
 * Room message clear record list
 */
class KickRecordFragment : BaseFragmentV1<KickRecordFragmentBinding>() {

    val viewModel by viewModels<QueryViewModel>()

    /**
     * Type 0 makes the adapter build KickRecordHolder rows bound to RoomMessageClearRecordInfo
     * items.
     */
    val adapter = RecordAdapter(RecordAdapter.KICK_DIFF_CALLBACK, 0)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): KickRecordFragmentBinding {
        return KickRecordFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("r_kick_record_page_show", "type", "1")
        binding?.run {
            //刷新回调
            refreshLayout.v0 = RefreshListener(26, this@KickRecordFragment)
            recyclerView.run {
                setHasFixedSize(true)
                adapter = this@KickRecordFragment.adapter
            }
        }
        viewModel.firstResult.observe(viewLifecycleOwner, Observer(RecordStateObserver(this, 0)))
        viewModel.secondResult.observe(viewLifecycleOwner, Observer(RecordStateObserver(this, 1)))
        viewModel.thirdResult.observe(viewLifecycleOwner, Observer(RecordStateObserver(this, 2)))
        RoomState.roomStore.roomState.roomId?.let { roomId ->
            val factory = RoomRecordDataSourceFactory(roomId, 1)
            val config = LiveDataFactory.create(30)
            val networkState = MutableLiveData<Boolean>()
            val pagedList = LiveDataFactory.createPageDataSource(factory, config, networkState)
            val refreshState = factory.sourceLiveData.switchMap(SourceSwitch(6))
            viewModel.trigger.postValue(
                Listing(pagedList, factory.sourceLiveData.switchMap(SourceSwitch(7)), refreshState, networkState)
            )
        }
    }
}
