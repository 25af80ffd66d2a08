/*
 * Opens a tapped banner's link as an app link, and also logs a recharge click when the link
 * contains the daily-recharge-reward path; with no context, nothing happens.
 */
package app.home2

import analytics.Analytics
import app.banner2.BannerData
import app.deeplink.DeepLinkHelper
import com.telvilia.widget.widget.ui.BannerWidget

class RoomsBannerClickListener(
    private val owner: RoomsFragment
) : BannerWidget.OnItemClickListener {
    override fun onItemClick(banner: BannerData) {
        owner.context?.let {
            DeepLinkHelper.openAppLink(it, banner.linkUrl)
            if (banner.linkUrl.contains("activity/daily-recharge-reward")) {
                Analytics.logEvent("bonus_recharged_click", "type", "1")
            }
        }
    }
}
