package app.sdk

import app.appsflyer.AppsFlyerHelper
import app.log.LogUtil
import com.appsflyer.AppsFlyerConversionListener

/**
 * Callbacks MyApplication hands to SDKs, one role per [kind]. Kind 4 is the AppsFlyer conversion
 * listener: the conversion data gives the channel (media source), the campaign and the inviter id
 * of the install link, which AppsFlyerHelper keeps; the first inviter id also goes to
 * AppsFlyerHelper.invitedIdCallback.
 */
class SdkCallbacks(val kind: Int) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(data: MutableMap<String, Any?>?) {
        LogUtil.debug("AppsFlyerHelper", "onConversionDataSuccess: $data")
        if (data == null) return
        data["media_source"]?.toString()?.let { AppsFlyerHelper.channel = it }
        data["campaign"]?.toString()?.let { AppsFlyerHelper.campaign = it }
        val invitedId = data["af_sub1"]?.toString()
        if (!invitedId.isNullOrEmpty() && AppsFlyerHelper.invitedId == null) {
            AppsFlyerHelper.invitedId = invitedId
            AppsFlyerHelper.invitedIdCallback?.invoke(invitedId)
        }
    }

    override fun onConversionDataFail(error: String?) {
        LogUtil.logError("AppsFlyerHelper", "onConversionDataFail: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        LogUtil.debug("AppsFlyerHelper", "onAppOpenAttribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        LogUtil.logError("AppsFlyerHelper", "onAttributionFailure: $error")
    }
}
