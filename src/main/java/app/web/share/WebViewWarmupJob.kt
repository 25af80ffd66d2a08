/*
 * Suspends while WebSettingManager applies a WebViewWarmupRequest built from view and the fixed
 * argument 1.
 */
package app.web.share

import app.webcache.WebViewWarmupRequest
import app.websetting.WebSettingManager
import com.telvilia.widget.widget.web.BaseWebView

class WebViewWarmupJob(private val view: BaseWebView) {

  suspend fun warmup() {
    WebSettingManager.applyWarmup(
      WebViewWarmupRequest(view, 1)
    )
  }
}
