package app.room.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.ui.callback.FragmentRef
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.DiscoverEntryBinding
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import app.widget.GridSpacingDecoration

/**
 * Event list for a chat room, fed by the activity-scoped RoomEventsViewModel so other screens in
 * the same activity share one list.
 */
class RoomEventsFragment : BaseFragmentV1<DiscoverEntryBinding>() {

    companion object {
        fun getCurrentRoomOwnerId(): Long? {
            return RoomState.roomStore.roomState.roomInfo?.roomOwnerId
        }
    }


    /**
     * Scoped to the activity rather than this fragment, so the list and roomOwnerId survive
     * recreating this fragment.
     */
    private val eventsViewModel by viewModels<RoomEventsViewModel>({ requireActivity() })

    /** The activity-scoped events model (a pull-to-refresh on this list reloads it). */
    fun getEventsViewModel(): RoomEventsViewModel = eventsViewModel
    private val roomViewModel by activityViewModels<ChatRoomBaseViewModel>()
    val eventAdapter = EventListAdapter(EventListAdapter.diffCallback)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DiscoverEntryBinding {
        return DiscoverEntryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // The title opens the event panel, so it shows only to the owner or to a user who has
            // joined the room.
            titleView.visibility =
                if (roomViewModel.isRoomOwner() || roomViewModel.chatRoomLogic.joined) View.VISIBLE else View.GONE
            titleView.setOnSafeClickListener {
                showEventPanel(
                    context,
                    requireParentFragment() as RoomFragment,
                    roomViewModel
                )
            }
        }

        binding?.apply {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    1, 0, 0,
                    edge = false,
                    // 68dp of header space for the room owner
                    headerHeight = if (roomViewModel.isRoomOwner()) {
                        (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 68f + 0.5f).toInt()
                    } else {
                        0
                    }
                )
            )
            // subscribeHidden must be set before initDiffer so the differ is built with the
            // current flag.
            eventAdapter.subscribeHidden = RoomState.roomStore.isSubscribeHidden()
            eventAdapter.initDiffer()
            eventAdapter.fragmentRef = FragmentRef(this@RoomEventsFragment)
            recyclerView.adapter = eventAdapter
        }

        binding?.apply {
            refreshLayout.setOnRefreshListener {
                // No owner id yet means no reload; the spinner then keeps running until another
                // list or error arrives.
                eventsViewModel.roomOwnerId?.let { eventsViewModel.loadEvents(it) }
            }
        }
        RoomState.roomStore.roomData.subscribeHiddenData.observe(
            viewLifecycleOwner,
            {
                // When subscriptions stop being hidden, any per-item state is cleared before the
                // list is resubmitted.
                if (!it) {
                    eventsViewModel.eventList.value?.let {
                        // A new list instance is submitted so the differ compares it against the
                        // old one instead of skipping an identical reference.
                        val list = mutableListOf<UserEventInfoExpand>().apply {
                            it.forEach {
                                it.state = null
                            }
                            addAll(it)
                        }

                        eventAdapter.submitList(list)
                    }
                }
                // Runs for both values, so the flag and differ always track the latest hidden
                // setting.
                eventAdapter.subscribeHidden = it
                eventAdapter.initDiffer()
            }
        )
        eventsViewModel.eventList.observe(
            viewLifecycleOwner,
            {
                binding?.apply {
                    // Any new list, from refresh or a local edit, ends the pull-to-refresh
                    // spinner.
                    refreshLayout.finishRefresh()
                }
                eventAdapter.submitList(it)
            }
        )
        eventsViewModel.professionStateChanges.observe(
            viewLifecycleOwner,
            {
                // Items whose creator matches the changed user take the new state; all others are
                // reset to null, so only one creator's state shows at a time.
                val list = eventsViewModel.eventList.value?.toMutableList()
                list?.forEachIndexed { index, item ->
                    if (item.createUser?.userId == it.first) {
                        item.state = it.second
                    } else {
                        item.state = null
                    }
                }
                // Posting the edited list back through eventList lets the list observer resubmit
                // it to the adapter.
                eventsViewModel.eventList.value = list
            }
        )
        eventsViewModel.eventUpdates.observe(
            viewLifecycleOwner,
            { it ->
                val ev = it.getContentIfNotHandled()
                if (ev != null) {
                    val list = eventsViewModel.eventList.value?.toMutableList()
                    list?.forEach { item ->
                        if (item.id == ev.id) {
                            item.eventStatus = ev.eventStatus
                            item.subscribeUsersCount = ev.subscribeUsersCount
                            item.currentUserSubscriptionStatus =
                                ev.currentUserSubscriptionStatus
                        }
                    }
                    eventsViewModel.eventList.value = list
                }
            }
        )
        eventsViewModel.error.observe(
            viewLifecycleOwner, {
                it.getContentIfNotHandled()?.let {
                    // An error only stops the refresh spinner; the current list stays.
                    binding?.refreshLayout?.finishRefresh()
                }
            }
        )
        // Without a current room owner, nothing is loaded and roomOwnerId stays unset.
        getCurrentRoomOwnerId()?.let {
            eventsViewModel.roomOwnerId = it
            eventsViewModel.loadEvents(it)
        }
    }
}
