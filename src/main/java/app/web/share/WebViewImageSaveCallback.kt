/*
 * Receives a data-URL string from a JavaScript evaluation and saves its image to the gallery. It
 * then calls the JavaScript success or fail function by name. Null or blank input does nothing, so
 * neither function is called.
 */
package app.web.share

import android.graphics.BitmapFactory
import android.util.Base64
import android.webkit.ValueCallback
import app.log.LogUtil
import app.util2.AppUtils
import com.telvilia.vgo.R
import com.telvilia.widget.widget.web.BaseWebView

/**
 *
 * 图片保存回调
 *
 */
class WebViewImageSaveCallback(
  private val webView: BaseWebView,
  private val successJsFunction: String,
  private val failJsFunction: String
) : ValueCallback<String> {

  override fun onReceiveValue(base64Data: String?) {
    base64Data?.takeIf { it.isNotBlank() }?.also {
      try {
        // Only the text after the first comma is decoded, as in "data:image/png;base64,XXXX".
        // Input without a comma throws here, and the catch block takes the fail path.
        val imageByteArray = Base64.decode(it.split(",")[1], Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
        // A bitmap that fails to decode makes the !! throw, so the user sees the failure toast and
        // the JavaScript fail callback runs.
        val path = AppUtils.saveBitmapToGallery(
          AppUtils.appContext, bitmap!!, "image_" + System.currentTimeMillis() + ".png"
        )
        // A null path from saveBitmapToGallery calls the fail function without showing a toast.
        if (path != null) {
          // The function name is inserted as given and called with no arguments.
          webView.evaluateJavascript("javascript:" + successJsFunction + "()", null)
        } else {
          webView.evaluateJavascript("javascript:" + failJsFunction + "()", null)
        }
      } catch (e: Exception) {
        val errMsg = "saveImage failed. message:" + e.message
        LogUtil.logError("WebViewCallbackImpl", errMsg)
        AppUtils.postShortToastRes(R.string.vst_string_failed_save_picture)
        webView.evaluateJavascript("javascript:" + failJsFunction + "()", null)
      }
    }
  }
}
