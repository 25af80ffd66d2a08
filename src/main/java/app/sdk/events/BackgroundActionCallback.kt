package app.sdk.events

import app.log.LogUtil

/** What happens when automatic purchase logging is not allowed: it stays off, and that is logged. */
object BackgroundActionCallback {
    fun onUnsupported() {
        LogUtil.info("InAppPurchaseManager", "implicit purchase logging is disabled; purchases are not tracked")
    }
}
