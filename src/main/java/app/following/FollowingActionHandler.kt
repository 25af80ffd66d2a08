/*
 * Callback whose type chooses what to do with the data a RelatedRoomListFragment passes in. Types
 * 0 and 1 take the clicked view, open the follow list and log the same event. Types 2 and 4, and
 * any unlisted type, pass a room list to updateRoomList. Type 3 shows or hides the section and
 * appends recommended users; type 5 does the same and replaces the frequent-room adapter's items.
 */
package app.following

import analytics.Analytics
import android.view.View
import app.binding2.FollowingBinding
import app.common.ChatRoomProvider
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo as IRoom
import com.telvilia.appbase.repository.user.proto.RecommendUser as UserProfile
import app.ui.dispatch3.AnalyticsEvent

class FollowingActionHandler(
    val owner: RelatedRoomListFragment,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the data is not a View; the view itself is
                // not used further.
                data as View
                val context = owner.requireContext()
                ChatRoomProvider.openFollowList(context, false)
                Analytics.logEvent(AnalyticsEvent("r_more_following_click", 7))
            }

            1 -> {
                data as View
                val context = owner.requireContext()
                ChatRoomProvider.openFollowList(context, false)
                Analytics.logEvent(AnalyticsEvent("r_more_following_click", 7))
            }

            2 -> {
                val newList = data as List<IRoom>
                owner.updateRoomList(newList)
            }

            3 -> {
                val users = data as List<UserProfile>?
                val userAdapter = owner.userAdapter
                val binding = owner.binding as FollowingBinding?
                if (!users.isNullOrEmpty() || (userAdapter.items as ArrayList<*>).size != 0) {
                    binding?.sectionLayout?.visibility = View.VISIBLE
                } else {
                    binding?.sectionLayout?.visibility = View.GONE

                }
                userAdapter.appendUniqueUsers(users!!)
            }

            4 -> {
                val newList = data as List<IRoom>
                owner.updateRoomList(newList)
            }

            5 -> {
                val newList = data as List<IRoom>?
                val binding = owner.binding as FollowingBinding?
                if (!newList.isNullOrEmpty()) {
                    binding?.sectionLayout?.visibility = View.VISIBLE
                    // The show event is logged on every call that delivers a non-empty list.
                    Analytics.logEvent("home_frequently_room_show")
                } else {
                    binding?.sectionLayout?.visibility = View.GONE
                }
                val frequentAdapter = owner.frequentAdapter
                frequentAdapter.items = newList!!
                // A full redraw is needed because the whole list was replaced, not edited.
                frequentAdapter.notifyDataSetChanged()
            }

            else -> {
                val followingRooms = data as List<IRoom>
                owner.updateRoomList(followingRooms)
            }
        }
    }
}
