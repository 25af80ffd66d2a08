package refresh

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** A part of a refresh layout that moves the layout's spinner while its own animator runs. */
interface RefreshWrapper {
    val refreshLayout: SmartRefreshLayout
}
