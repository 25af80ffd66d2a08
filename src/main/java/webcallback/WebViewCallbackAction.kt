package webcallback

import android.webkit.WebView
import app.log.LogUtil
import com.telvilia.selmeria.module.room.component.webdialog.WebViewDialogFragment
import com.telvilia.widget.widget.web.VgoWebViewCallback

/**
 * A page's calls into the screen that shows it (vgo://view links), by [kind]:
 * 2: the room's centered web dialog ([target] a WebViewDialogFragment). It keeps none of the calls
 *    for itself: each is logged and left to the app's deep-link handling, which opens the page
 *    named by the call; the dialog stays open over it.
 */
class WebViewCallbackAction(private val kind: Int, private val target: Any?) : VgoWebViewCallback {
    override fun handleJsCall(type: String, paramsMap: LinkedHashMap<String, String>, view: WebView): Boolean {
        when (kind) {
            2 -> {
                val dialog = target as WebViewDialogFragment
                LogUtil.info("WebViewDialogFragment", "page call type:$type, params:$paramsMap, shown:${dialog.isAdded}")
            }
        }
        return false
    }
}
