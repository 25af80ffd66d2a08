/*
 * Each instance handles one part of RoomEventsFragment's event panel, chosen by its action code:
 * the create button's visibility, swapping the loading and create groups, new paged lists, the end
 * of pull-to-refresh, a changed event, or the create-page click. The incoming value is cast to the
 * type its action expects without checks, so a mismatched value throws ClassCastException. View
 * access goes through fragment.binding with safe calls, so updates arriving while it is null are
 * dropped.
 */
package app.room.event

import android.view.View
import androidx.core.view.isVisible
import app.ui.dispatch3.AnalyticsEvent
import app.config.UrlConfig
import app.event.Event
import app.paging.LoadStatus
import app.paging.PageNetworkState
import androidx.paging.PagedList
import app.session.SessionState
import app.webcache.WebBrowseLauncher
import com.telvilia.chatroom.repository.room.proto.UserEventInfo

/**
 * Observers and the create-entry click of [RoomEventsFragment]; [action] selects which one this instance is.
 */
class EventPanelHandler(private val fragment: RoomEventsFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (action) {
            // The incoming value is ignored; visibility is read again from the view model each
            // time.
            0 -> {
                // The create button shows when the room is ready or to the room's owner (the rule
                // of the room's other owner-or-ready entries).
                fragment.binding?.createEventButton?.isVisible =
                    fragment.viewModel.isRoomReady || fragment.viewModel.roomState.isRoomOwner == true
            }
            1 -> {
                // True shows the loading group and hides the create group; false does the reverse.
                if (state as Boolean) {
                    fragment.binding?.loadGroup?.visibility = View.VISIBLE
                    fragment.binding?.createEventButtonGroup?.visibility = View.GONE
                } else {
                    fragment.binding?.loadGroup?.visibility = View.GONE
                    fragment.binding?.createEventButtonGroup?.visibility = View.VISIBLE
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val pagedList = state as PagedList<UserEventInfo>
                // The adapter's submitPagedList receives the new paged list.
                fragment.eventAdapter.submitPagedList(pagedList)
            }
            3 -> {
                // Refreshing ends on any status but RUNNING, so both success and failure stop the
                // spinner.
                if ((state as PageNetworkState).status != LoadStatus.RUNNING) {
                    fragment.binding?.refreshLayout?.finishRefresh()
                }
            }
            4 -> {
                // Null content leaves the list untouched.
                val info = (state as Event<*>).getContentIfNotHandled() as UserEventInfo?
                if (info != null) {
                    // The changed event may be a copy from a list loaded before (a row the reload
                    // left unbound): the shown event with its id takes its state.
                    fragment.eventAdapter.pagedList?.filter { it?.id == info.id }?.forEach {
                        // Three fields are copied onto every shown item with the same id, in
                        // place.
                        it.eventStatus = info.eventStatus
                        it.subscribeUsersCount = info.subscribeUsersCount
                        it.currentUserSubscriptionStatus = info.currentUserSubscriptionStatus
                    }
                    // The items were mutated in place, so a full notify is what makes every row
                    // rebind with the new values.
                    fragment.eventAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                // Every other action code lands here and expects the clicked view, whose context
                // opens the create page.
                val view = state as View
                val context = view.context
                WebBrowseLauncher.open(
                    12, context, UrlConfig.cActivityCreateUrl + "?roomId=" + fragment.viewModel.roomState.roomId
                )
                val entryEvent = AnalyticsEvent("discover_activity_create_entry", 7)
                entryEvent.putString("type", "3")
                entryEvent.report()
                val createEvent = AnalyticsEvent("r_activity_create", 7)
                // "1" when the room is ready, "2" when not ready and no session is active, "3"
                // otherwise.
                val type = if (fragment.viewModel.isRoomReady) {
                    "1"
                } else if (!SessionState.isActive()) {
                    "2"
                } else {
                    "3"
                }
                createEvent.putString("type", type)
                createEvent.report()
            }
        }
    }
}
