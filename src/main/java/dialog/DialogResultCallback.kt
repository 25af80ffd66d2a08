package dialog

import app.home2.RoomsFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Pull to refresh of the home room list (kind 7): marks the time of this refresh, so an onResume
 * within two minutes does not reload again, and loads the page data anew; RoomListObserver ends
 * the refresh when the list arrives.
 */
class DialogResultCallback(private val kind: Int, private val fragment: RoomsFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        RoomsFragment.lastRefreshMillis = System.currentTimeMillis()
        fragment.viewModel.loadData()
        fragment.adapter.refresh()
    }
}
