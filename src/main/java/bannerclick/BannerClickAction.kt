package bannerclick

import android.view.View
import app.deeplink.DeepLinkHelper

/**
 * The tap on a banner row: the banner's link rides on the row's tag and is opened, as an app link
 * when it is one, else in the browser. A banner without a link opens nothing. [kind] names the
 * list (22: the banner rows of the list adapters).
 */
class BannerClickAction(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val url = view.tag as String?
        if (url.isNullOrEmpty()) {
            return
        }
        DeepLinkHelper.openAppLink(view.context, url)
    }
}
