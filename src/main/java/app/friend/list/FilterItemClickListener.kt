/*
 * FilterItemClickListener plays two roles. As a SimpleResultCallback it ends a pending request: it
 * hides the fragment's loading indicator and, on success, posts a toast chosen by followResult. As
 * a popup filter listener it maps the tapped tag to a ContactFilterType, stores it on the
 * fragment, refilters the list through the view model and logs analytics. The same followResult
 * flag decides the success toast and whether the extra friend_list_filter event is logged.
 */
package app.friend.list

import com.telvilia.vgo.R
import analytics.Analytics
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.contact.menu.PopMenuContactFilter
import app.contacts.filter.ContactFilterType
import app.ui.dispatch3.AnalyticsEvent

internal class FilterItemClickListener(
    private val fragment: FriendListFragment,
    private val followResult: Boolean
) : SimpleResultCallback, PopMenuContactFilter.ItemClickListener {

    /**
     * This hides the loading indicator the caller showed before the request; with followResult
     * true the follow-success string is shown, otherwise the unfollow-success string.
     */
    override fun onSuccess() {
        fragment.hideLoading()
        if (followResult) {
            AppUtils.postShortToastRes(R.string.friend_list_follow_success)
        } else {
            AppUtils.postShortToastRes(R.string.friend_list_unfollow_success)
        }
    }

    /**
     * An error only clears the loading indicator; no toast or retry follows.
     */
    override fun onError(errorCode: Int?) {
        fragment.hideLoading()
    }

    /**
     * Tags are matched in order: all, online, in_room, male, female, auto. An unmatched tag
     * changes nothing and logs nothing.
     */
    override fun onFilterSelected(text: String, tag: String) {
        // Each branch picks its type before testing the tag; the type is used only when the tag
        // matches.
        val contactFilterType = ContactFilterType.ALL
        val fragment = fragment
        val followResult = followResult
        if (tag == "all") {
            FriendListFragment.applyFilterType(fragment, contactFilterType)
            // filterFriends reads fragment.filterType, so it must run after applyFilterType or it
            // would filter with the old type.
            fragment.viewModel.filterFriends(fragment.filterType)
            if (followResult) {
                val event = AnalyticsEvent("friend_list_filter", 7)
                // The logged type is the filter's value plus one, so a value of 2 is sent as "3".
                // Only the all, online and in_room branches log this event.
                event.putString("type", (fragment.filterType.value + 1).toString())
                Analytics.logEvent(event)
            }
            // The rel_filter_item_click type numbers 1 to 6 follow the tag order, whatever
            // followResult is.
            Analytics.logEvent("rel_filter_item_click", "type", "1")
        } else {
            val contactFilterType = ContactFilterType.ONLINE
            if (tag == "online") {
                FriendListFragment.applyFilterType(fragment, contactFilterType)
                fragment.viewModel.filterFriends(fragment.filterType)
                if (followResult) {
                    val event = AnalyticsEvent("friend_list_filter", 7)
                    event.putString("type", (fragment.filterType.value + 1).toString())
                    Analytics.logEvent(event)
                }
                Analytics.logEvent("rel_filter_item_click", "type", "2")
            } else {
                val contactFilterType = ContactFilterType.IN_ROOM
                if (tag == "in_room") {
                    FriendListFragment.applyFilterType(fragment, contactFilterType)
                    fragment.viewModel.filterFriends(fragment.filterType)
                    if (followResult) {
                        val event = AnalyticsEvent("friend_list_filter", 7)
                        event.putString("type", (fragment.filterType.value + 1).toString())
                        Analytics.logEvent(event)
                    }
                    Analytics.logEvent("rel_filter_item_click", "type", "3")
                } else {
                    val contactFilterType = ContactFilterType.MALE
                    if (tag == "male") {
                        FriendListFragment.applyFilterType(fragment, contactFilterType)
                        fragment.viewModel.filterFriends(fragment.filterType)
                        Analytics.logEvent("rel_filter_item_click", "type", "4")
                    } else {
                        val contactFilterType = ContactFilterType.FEMALE
                        if (tag == "female") {
                            FriendListFragment.applyFilterType(fragment, contactFilterType)
                            fragment.viewModel.filterFriends(fragment.filterType)
                            Analytics.logEvent("rel_filter_item_click", "type", "5")
                        } else {
                            val contactFilterType = ContactFilterType.AUTO
                            if (tag == "auto") {
                                FriendListFragment.applyFilterType(fragment, contactFilterType)
                                fragment.viewModel.filterFriends(fragment.filterType)
                                Analytics.logEvent("rel_filter_item_click", "type", "6")
                            }
                        }
                    }
                }
            }
        }
    }
}
