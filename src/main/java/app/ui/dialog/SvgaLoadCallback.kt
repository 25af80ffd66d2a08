/*
 * Passes a web page's SVGA effect request to the shared tracker, which plays it in a container
 * view. The type number given at construction decides which binding class the binding is cast to
 * and which of its views becomes the container. The web view argument is not read.
 */
package app.ui.dialog

import androidx.viewbinding.ViewBinding
import android.webkit.WebView
import android.widget.FrameLayout
import app.binding.ActivityWebBinding
import app.ui.binding.SvgaWebBinding
import app.ui.binding.WebViewFrameBinding
import app.webcache.WebBrowseLauncher
import com.google.firebase.messaging.q_2

class SvgaLoadCallback(
    private val binding: ViewBinding,
    private val type: Int,
) : (
    String, String?, Int?, WebView
) -> kotlin.Unit
{
    override fun invoke(url: String, name: String?, repeatCount: Int?, webView: WebView) {
        // Type and binding must agree, or the cast throws ClassCastException; any type other than
        // 0, 1 and 2 expects an SvgaWebBinding. When the tracker is null, no effect is shown.
        when (type) {
            0 -> WebBrowseLauncher.tracker?.showSvgaEffect((binding as q_2).b as FrameLayout,url,name,repeatCount)
            1 -> WebBrowseLauncher.tracker?.showSvgaEffect((binding as ActivityWebBinding).flSvgaContainer,url,name,repeatCount)
            2 -> WebBrowseLauncher.tracker?.showSvgaEffect((binding as WebViewFrameBinding).root,url,name,repeatCount)
            else -> WebBrowseLauncher.tracker?.showSvgaEffect((binding as SvgaWebBinding).flSvgaContainer,url,name,repeatCount)
        }
    }
}
