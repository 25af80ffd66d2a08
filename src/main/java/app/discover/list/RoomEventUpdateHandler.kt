/*
 * Reacts to values handed to a RoomEventListFragment, with kind deciding what the value is: 0 a
 * list of the category's events, 1 a list of recommended events, 2 a single updated event wrapped
 * in Event, and any other kind a Boolean for room admin status. The event-list and recommendation
 * paths toggle the same two empty-state views and share the owner's initialized flag, which limits
 * the recommendation analytics log to once per showing. Both of those paths end by asking a
 * RoomEventFragment parent to notifyCurrentChild.
 */
package app.discover.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.event.Event
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment
import kotlinx.coroutines.launch

class RoomEventUpdateHandler(
    val owner: RoomEventListFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null list is treated like an empty one. When the fragment has no binding, the
                // whole update is skipped, including the adapter.
                val events = value as List<UserEventInfo>?

                val binding = owner.binding ?: return
                val listEmpty = events.isNullOrEmpty()
                val eventAdapter = owner.eventAdapter
                eventAdapter.apply {
                    this.events.clear()
                    this.events.addAll(events ?: emptyList())
                    notifyDataSetChanged()
                }
                val viewEmpty = binding.g as View
                val layoutSquareEmptyRecommend = binding.d as View
                // A non-empty list hides both empty-state views and clears initialized, so the
                // recommendation log fires again the next time recommendations are shown. An empty
                // list in category 0 changes no visibility here and leaves that choice to path 1.
                if (!listEmpty) {
                    owner.initialized = false
                    layoutSquareEmptyRecommend.visibility = View.GONE
                    viewEmpty.visibility = View.GONE
                } else if (owner.getCategory() != 0) {
                    // category 0 shows the recommended rooms instead
                    owner.initialized = false
                    layoutSquareEmptyRecommend.visibility = View.GONE
                    viewEmpty.visibility = View.VISIBLE
                }
                (owner.parentFragment as? RoomEventFragment)?.notifyCurrentChild()
            }

            1 -> {
                // Unlike path 0, this path fails on a null value at this cast, before any other
                // check runs.
                val events = value as List<UserEventInfo>
                if (owner.getCategory() != 0) return
                // only while the category's own event list is empty
                val currentData =
                    owner.getViewModel().eventList.value
                // Recommendations apply only in category 0, and only while the view model's own
                // eventList is null or empty.
                if (!currentData.isNullOrEmpty()) return

                val binding = owner.binding ?: return
                val listEmpty = events.isEmpty()
                val viewEmpty = binding.g as View
                val layoutSquareEmptyRecommend = binding.d as View
                if (listEmpty) {
                    owner.initialized = false
                    layoutSquareEmptyRecommend.visibility = View.GONE
                    viewEmpty.visibility = View.VISIBLE
                } else {
                    viewEmpty.visibility = View.GONE
                    layoutSquareEmptyRecommend.visibility = View.VISIBLE
                    // initialized is false after any path that hid the recommendations, so the
                    // analytics event is logged once each time they go from hidden to shown.
                    if (!owner.initialized) {
                        owner.initialized = true
                        Analytics.logEvent("discover_square_recommend_room_show")
                    }
                    owner.viewLifecycleOwner.lifecycleScope.launch {
                        val squareRecommendEvents =
                            events.subList(0, minOf(3, events.size))
                        owner.watchRoom(squareRecommendEvents)
                    }
                }
                (owner.parentFragment as? RoomEventFragment)?.notifyCurrentChild()
            }

            2 -> {
                // When getContentIfNotHandled yields null, the update is dropped.
                val updatedEventNonNull = (value as Event<UserEventInfo>).getContentIfNotHandled() ?: return
                owner.run {
                    val eventAdapter = eventAdapter

                    // In category 0 a closed event is removed from the list.
                    if (getCategory() == 0 && updatedEventNonNull.isClosed) {
                        eventAdapter.removeEvent(updatedEventNonNull)
                    } else {
                        // refresh the changed item
                        eventAdapter.apply {
                            val index = events.indexOf(updatedEventNonNull)
                            // The changed row is refreshed together with the row after it unless
                            // it is the last row. For example, index 3 in a six-item list
                            // refreshes rows 3 and 4, while index 5 refreshes only row 5.
                            if (index == events.lastIndex) {
                                notifyItemChanged(index)
                            } else {
                                notifyItemRangeChanged(index, 2)
                            }
                        }
                    }
                }
            }

            else -> {
                owner.eventAdapter.apply {
                    // Room admin status feeds the close-button check in every row, so the whole
                    // list is bound again.
                    isRoomAdmin = value as Boolean
                    notifyDataSetChanged()
                }
            }
        }
    }
}
