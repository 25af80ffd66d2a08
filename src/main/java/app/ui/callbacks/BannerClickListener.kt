/*
 * Handles a tap on a wallet banner by opening the banner's link through WebBrowseLauncher and,
 * only for daily recharge reward links, logging an analytics click event.
 */
package app.ui.callbacks

import analytics.Analytics
import app.banner2.BannerData
import app.webcache.WebBrowseLauncher
import com.bumptech.glide.load.engine.i_2
import com.telvilia.vgo.module.wallet.WalletFragment
import com.telvilia.widget.widget.ui.BannerWidget

class BannerClickListener(
    val fragment: WalletFragment
) : BannerWidget.OnItemClickListener {

    override fun onItemClick(banner: BannerData) {
        // A detached fragment has a null context, and the tap is then ignored.
        val context = fragment.context ?: return
        val linkUrl = banner.linkUrl
        WebBrowseLauncher.open(12, context, linkUrl)
        if (linkUrl.contains("activity/daily-recharge-reward")) {
            Analytics.logEvent("bonus_recharged_click", "type", "3")
        }
    }
}
