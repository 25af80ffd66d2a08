/*
 * On a pull, gets the page's ScrollViewModel through a provider scoped to the page and picks which
 * room lists to fetch from its page field. Each fetch gets a ContactSelectWrapper of kind 9
 * holding the refresh layout and the page.
 */
package refresh

import androidx.lifecycle.ViewModelProvider
import app.chat.ui.ContactSelectWrapper
import app.following.RelatedRoomListFragment
import app.following.ScrollViewModel
import app.following.fetchFollowingRoomList
import app.following.fetchFrequentRoomList
import app.following.fetchJoinedRoomList
import app.following.fetchRecentRoomList
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * A pull-to-refresh listener on a fragment's list, picked by [kind]. Kind 4: the related-room page
 * ([fragment], a RelatedRoomListFragment) loads its lists again, and the header closes when the
 * load ends.
 */
class FragmentRefreshListener(
    private val fragment: Any,
    private val kind: Int,
    private val refreshLayout: SmartRefreshLayout,
) : OnRefreshListener {

    override fun onRefresh(layout: RefreshLayout) {
        // With only an else branch, every kind takes this path. A fragment that is not a
        // RelatedRoomListFragment makes the cast throw.
        when (kind) {
            else -> {
                val page = fragment as RelatedRoomListFragment
                // The provider is scoped to the page's own store, so this is the ScrollViewModel
                // the page already holds when it asked by the same class, not a fresh one.
                val viewModel = ViewModelProvider(page)[ScrollViewModel::class.java]
                val callback = ContactSelectWrapper(refreshLayout, 9, page)
                // Page 1 loads following rooms, 2 recent and frequent rooms, and 3 joined rooms.
                // Any other value, for example 0, closes the header at once because nothing loads.
                when (viewModel.page) {
                    1 -> viewModel.fetchFollowingRoomList(callback)
                    2 -> {
                        viewModel.fetchRecentRoomList(callback)
                        // Page 2 starts two loads, each with its own wrapper; both wrappers hold
                        // the same refresh layout and page.
                        viewModel.fetchFrequentRoomList(ContactSelectWrapper(refreshLayout, 9, page))
                    }
                    3 -> viewModel.fetchJoinedRoomList(callback)
                    else -> refreshLayout.finishRefresh()
                }
            }
        }
    }
}
