/*
 * Sets the web view's height to a share of the screen height, minus the status bar and any visible
 * top bar.
 */
package app.ui.dialog

import android.view.View
import android.widget.FrameLayout
import com.google.firebase.messaging.q_2
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.web.BaseWebView
import app.log.LogUtil
import app.utils2.getScreenHeight
import app.utils2.getStatusBarHeight

class WebViewResizeTask(
    private val binding: q_2,
    private val heightRatio: Float,
) : Runnable {
    override fun run() {
        val screenHeight = (binding.b as FrameLayout).context.getScreenHeight()
        val statusBarHeight = (binding.b as FrameLayout).context.getStatusBarHeight()
        // The top bar is subtracted only while it is visible, so a hidden or gone bar leaves more
        // room for the web view.
        val topBarHeight = if ((binding.d as VgoTopBar).visibility == View.VISIBLE) (binding.d as VgoTopBar).height else 0
        LogUtil.debug("BottomWebViewDialog","screenHeight:$screenHeight,statusBarHeight:$statusBarHeight, topBarHeight：$topBarHeight")
        val webView = binding.e as BaseWebView
        val layoutParams = webView.layoutParams
        // Example: a 2000 px screen, ratio 0.5, a 60 px status bar and a 120 px visible top bar
        // give 1000 − 60 − 120 = 820 px.
        layoutParams.height = (screenHeight * heightRatio - statusBarHeight - topBarHeight).toInt()
        webView.layoutParams = layoutParams
    }
}
