/*
 * Opens a tapped banner's linkUrl as an app link if the fragment still has a context, and logs the
 * click event either way.
 */
package app.gamecenter

import analytics.Analytics
import app.banner2.BannerData
import app.deeplink.DeepLinkHelper

import com.telvilia.widget.widget.ui.BannerWidget

class BannerClickListener(private val fragment: GameCenterFragment) :
    BannerWidget.OnItemClickListener {
    override fun onItemClick(banner: BannerData) {
        fragment.context?.let { context -> DeepLinkHelper.openAppLink(context, banner.linkUrl) }
        Analytics.logEvent("discover_game_banner_click")
    }
}
