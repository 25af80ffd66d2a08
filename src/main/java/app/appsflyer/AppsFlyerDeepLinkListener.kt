/*
 * Handles AppsFlyer deep-link callbacks: for a found link it reads the deep_link_sub1 value from
 * the click event and stores it as AppsFlyerHelper.referrerId, while not-found and error results
 * are only logged under the AppsFlyerHelper tag.
 */
package app.appsflyer

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

import app.log.LogUtil

class AppsFlyerDeepLinkListener : DeepLinkListener {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                LogUtil.debug("AppsFlyerHelper", "Deep link found")
                val deepLinkData = deepLinkResult.deepLink
                try {
                    LogUtil.debug("AppsFlyerHelper", "The DeepLink data is: ${deepLinkData}")
                } catch (e: Exception) {
                    LogUtil.debug("AppsFlyerHelper", "DeepLink data came back null")
                    return
                }

                val sub1 = "deep_link_sub1"
                // The key is checked on the raw click event first, so a link without
                // deep_link_sub1 leaves any earlier referrerId in place.
                if (deepLinkData.clickEvent.has(sub1)) {
                    val deepLinkId = deepLinkData.getStringValue(sub1)
                    // getStringValue can yield null; only a non-null value overwrites referrerId,
                    // though the null is still logged.
                    deepLinkId?.let { AppsFlyerHelper.referrerId = it }
                    LogUtil.debug("AppsFlyerHelper", "The referrerID is: $deepLinkId")
                } else {
                    LogUtil.debug("AppsFlyerHelper", "deep_link_sub1/Referrer ID not found")
                }
            }

            DeepLinkResult.Status.NOT_FOUND -> {
                LogUtil.debug("AppsFlyerHelper", "Deep link not found")
            }

            else -> {
                LogUtil.debug("AppsFlyerHelper", "There was an error getting Deep Link data: ${deepLinkResult.error}")
            }
        }
    }
}
