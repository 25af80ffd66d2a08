package app.refresh

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * A refresh of [layout] started by code: once the header has been pulled open, the layout turns
 * refreshing, telling its listener unless [animationOnly].
 */
class RefreshStarter(
    @JvmField val layout: SmartRefreshLayout,
    @JvmField val animationOnly: Boolean
)
