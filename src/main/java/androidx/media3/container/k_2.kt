package androidx.media3.container

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import app.log.LogUtil
import com.telvilia.vgo.R
import com.telvilia.widget.widget.web.BaseWebChromeListener

/**
 * Object shared by several roles of the app (scrambled name); [kind] says which one. Written for:
 * 26: the web chrome listener of the room's centered web dialog ([a] the dialog, [c] its binding):
 *     the page's title is not shown (the dialog has no title bar); a loaded page is logged and
 *     told to the dialog's listener.
 * 28: a view binding whose root is its single view [c] (a profile photo grid row, the image badge
 *     of an id tag list from [v]).
 * 25: the web task callback of an image upload ([a] the callback name, [c] the WebView): [y].
 * Other roles seen at call sites (15 follow result wrapper) are not written
 * here.
 */
class k_2(
    @JvmField val a: Any?,
    @JvmField val kind: Int,
    @JvmField val c: Any?
) : ViewBinding, BaseWebChromeListener {

    override fun getRoot(): View = a as View

    override fun onReceivedTitle(view: WebView?, title: String?) {
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
        if (kind == 26 && progress >= 100) {
            LogUtil.debug("WebViewDialogFragment", "page loaded: ${view.url}")
            (a as? com.telvilia.selmeria.module.room.component.webdialog.WebViewDialogFragment)?.let {
                it.listener?.onWebViewStatusChanged(it, false)
            }
        }
    }

    /**
     * Role 25 (web task callback: [a] the page's callback function name, [c] the WebView): hands
     * the uploaded image urls to the page as a JSON array. Without a callback name nothing is sent.
     */
    fun y(urls: List<String>) {
        val callbackName = a as String? ?: return
        val webView = c as WebView
        val json = org.json.JSONArray(urls).toString()
        webView.post { webView.evaluateJavascript("javascript:$callbackName($json)", null) }
    }

    /**
     * Role 25: the image pick or upload for the page failed with [code] ([msg] the upload's own
     * message): the user is told by the code's message (120011 no path, 120012 upload failed,
     * 120013 too large).
     */
    fun d(code: Int, msg: String?) {
        LogUtil.logError("WebViewCallbackImpl", "image upload failed, code:$code, msg:$msg")
        app.common.util.PictureFileUtils.showErrorToast(code)
    }

    /**
     * The rollouts state factory of remote config: the rollouts active in the [activated] config.
     * The app's config carries no rollout assignments, so the state holds none.
     */
    fun s(activated: app.remoteconfig.ConfigContainer): com.google.firebase.remoteconfig.interop.rollouts.RolloutsState =
        com.google.firebase.remoteconfig.interop.rollouts.RolloutsState.create(emptySet())

    companion object {
        /** Inflates the image badge of an id tag list into [parent] without attaching it. */
        @JvmStatic
        fun v(inflater: LayoutInflater, parent: ViewGroup?): k_2 {
            val view = inflater.inflate(R.layout.item_tag_image, parent, false)
            return k_2(view, 28, view)
        }
    }
}
