/*
 * One callback class serves three observers, chosen by the type number: 0 handles the adapter's
 * combined load states, 1 reloads the list, and any other value shows banners. Type 0 toggles the
 * no-data view, ends pull-to-refresh, and logs a single open event guarded by the shared
 * isFirstVisit flag.
 */
package app.home2

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.R
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.banner2.BannerData
import app.util2.AppUtils

/**
 * The invoke argument is untyped, so each instance must be registered only where values of its
 * type arrive, or the casts below throw.
 */
class RoomListObserver(private val fragment: NewUserListFragment, private val type: Int) :
    Function1<Any?, Unit> {

    /** Type 0: the list's load states. */
    constructor(fragment: NewUserListFragment) : this(fragment, 0)

    override operator fun invoke(it: Any?) {
        with(fragment) {
            when (type) {
                0 -> {
                    val item = it as CombinedLoadStates
                    val loading = item.refresh is LoadState.Loading
                    // The list counts as empty only when refresh is not loading and there are zero
                    // items. For example, refresh NotLoading with 0 items shows flNoData, and
                    // Loading always hides it.
                    val isEmpty = !loading && listAdapter.itemCount == 0
                    binding?.flNoData?.visibility = if (isEmpty) View.VISIBLE else View.GONE

                    if (isEmpty) {
                        // isFirstVisit is on the fragment's companion. Whichever branch runs first
                        // clears it, so only one of the two open events is logged until the flag
                        // is set again elsewhere.
                        if (NewUserListFragment.isFirstVisit) {
                            Analytics.logEvent("open_room_list_empty")
                            NewUserListFragment.isFirstVisit = false
                        }
                    } else {
                        if (NewUserListFragment.isFirstVisit) {
                            // This branch also runs while refresh is loading, so the logged size
                            // is whatever item count the adapter holds at that moment.
                            val event = AnalyticsEvent("open_room_list_size", 7)
                            event.putInt(listAdapter.itemCount, "size")
                            Analytics.logEvent(event)
                            NewUserListFragment.isFirstVisit = false
                        }
                    }
                    // While refresh is Loading, the refresh indicator is left running. Both
                    // finished outcomes stop it, and an error also shows a toast.
                    when (item.refresh) {
                        is LoadState.NotLoading -> {
                            binding?.refreshLayout?.finishRefresh()
                        }

                        is LoadState.Error -> {
                            binding?.refreshLayout?.finishRefresh()
                            AppUtils.showShortToastRes(R.string.chatroom_room_refresh_data_error)
                        }

                        else -> {}
                    }
                }

                1 -> {
                    // Type 1 ignores its argument and only asks the view model to load the list
                    // again.
                    viewModel.getList()
                }

                else -> {
                    // This is an unchecked cast. The banner is made visible and given the list on
                    // every emission, even an empty list.
                    val item = it as List<BannerData>
                    binding?.let { binding ->
                        binding.banner?.apply {
                            visibility = View.VISIBLE; setBanners(item)
                        }
                    }
                }
            }
        }
    }
}
