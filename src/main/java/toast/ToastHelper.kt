package toast

import app.util2.AppUtils

/**
 * Short toasts from string resources, safe to call from any thread.
 */
object ToastHelper {
    @JvmStatic
    fun show(resId: Int) {
        AppUtils.postShortToastRes(resId)
    }
}
