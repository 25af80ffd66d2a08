package app.recharge2

import analytics.Analytics

/** The wallet entry clicks reported by [WalletFragment]. */
object ReportHelper {

    /** The Google Pay entry was clicked. */
    @JvmStatic
    fun clickGoogleWallet() {
        Analytics.logEvent("wallet_click_google_wallet")
    }

    /** The local recharge entry was clicked. */
    @JvmStatic
    fun clickLocalWallet() {
        Analytics.logEvent("wallet_click_local_wallet")
    }
}
