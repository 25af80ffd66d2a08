package app.refresh

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * A finished load of [layout] whose footer animation is settling: once it ends, the footer is
 * unlocked and, when [noMoreData], the layout is told there is no more data.
 */
class RefreshTask(
    @JvmField val layout: SmartRefreshLayout,
    @JvmField val noMoreData: Boolean
)
