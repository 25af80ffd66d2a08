package app.calculator2

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * On each pull-to-refresh, runs [refresh] with a callback that ends the refresh animation when the
 * load succeeds or fails.
 */
fun SmartRefreshLayout.callback(refresh: (SimpleResultCallback) -> Unit) {
    setOnRefreshListener { layout ->
        refresh(object : SimpleResultCallback {
            override fun onSuccess() {
                layout.finishRefresh()
            }

            override fun onError(code: Int?) {
                layout.finishRefresh()
            }
        })
    }
}
