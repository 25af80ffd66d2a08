package app.home2

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Ends the pull-to-refresh state of the room list once its load has settled or failed. */
internal fun SmartRefreshLayout.finish() {
    finishRefresh()
}
