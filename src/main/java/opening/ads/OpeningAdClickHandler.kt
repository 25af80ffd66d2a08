/*
 * Provides the two click handlers for the opening ad screen. Both cancel the given job and then
 * invoke the component's tertiary callback. The ad click also opens the shown ad's link and logs
 * an analytics event.
 */
package opening.ads

import android.view.View
import app.opening.ads.OpeningAdComponent
import kotlinx.coroutines.Job
import app.deeplink.DeepLinkHelper
import analytics.Analytics
import app.log.LogUtil

private const val TAG = "OpeningPageAdsComponent"

class OpeningAdClickHandler(
    private val controller: Job,
    private val component: OpeningAdComponent
): (View) -> Unit {

    override fun invoke(view: View) {
        // primary is cast to a nullable ShowAd, so a null primary gives a null url, which is still
        // passed to openAppLink.
        val ad = (component.primary as ShowAd?)
        val url = ad?.linkUrl
        controller.cancel(null)
        LogUtil.debug(TAG, "click ad, first go main frag then go link")
        @Suppress("UNCHECKED_CAST")
        (component.tertiary as () -> Unit).invoke()
        DeepLinkHelper.openAppLink(view.context, url)
        Analytics.logEvent("login_page_click")
    }
}

class OpeningAdSkipHandler(
    private val controller: Job,
    private val component: OpeningAdComponent
): (View) -> Unit {

    override fun invoke(view: View) {
        controller.cancel(null)
        LogUtil.debug(TAG, "click skip, go main frag")
        @Suppress("UNCHECKED_CAST")
        (component.tertiary as () -> Unit).invoke()
    }
}
