package app.roomadmin

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/** Holder of the room lists' refresh callbacks. */
object RoomListSortDialog {

    /** Runs [onChange] when the list is pulled to refresh, then ends the refresh. */
    class SortBottomSheetStateChangeCallback(private val onChange: () -> Unit) : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            onChange()
            refreshLayout.finishRefresh()
        }
    }
}
