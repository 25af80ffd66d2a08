package app.room.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.rennefen.RenneFenFragment as RoomFragment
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
    @get:JvmName("eventsViewModelLazy")
    private val eventsViewModel by viewModels<RoomEventsViewModel>({ requireActivity() })

    /** The activity-scoped events model (a pull-to-refresh on this list reloads it). */
    fun getEventsViewModel(): RoomEventsViewModel = eventsViewModel

    /** The events model, as the panel's observers read it. */
    val viewModel: RoomEventsViewModel
        get() = eventsViewModel
    private val roomViewModel by activityViewModels<ChatRoomBaseViewModel>()
    val eventAdapter = EventListAdapter(EventListAdapter.diffCallback)

    /** Set once the list was shown; shown again (its tab selected again, back from the event page), it loads again. */
    private var shown = false

    override fun onResume() {
        super.onResume()
        if (shown) eventsViewModel.roomOwnerId?.let { eventsViewModel.loadEvents(it) }
        shown = true
    }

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
                    includeEdge = false,
                    // 68dp of header space for the room owner
                    edgeOffset = if (roomViewModel.isRoomOwner()) {
                        (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 68f + 0.5f).toInt()
                    } else {
                        0
                    }
                )
            )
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
        // The create entry follows the room state; the list is the owner's paged events, and the
        // panel's handler takes each source (EventPanelHandler's actions 0 to 4, the click 5).
        roomViewModel.roomStateLive.observe(viewLifecycleOwner) { EventPanelHandler(this, 0)(it) }
        eventsViewModel.loading.observe(viewLifecycleOwner) { EventPanelHandler(this, 1)(it) }
        eventsViewModel.pagedEvents.observe(viewLifecycleOwner) { EventPanelHandler(this, 2)(it) }
        eventsViewModel.initialState.observe(viewLifecycleOwner) { EventPanelHandler(this, 3)(it) }
        // An event this user changed is edited in place, so the rows are only redrawn.
        eventsViewModel.eventUpdates.observe(viewLifecycleOwner) { EventPanelHandler(this, 4)(it) }
        binding?.createEventButton?.setOnSafeClickListener(EventPanelHandler(this, 5))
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
