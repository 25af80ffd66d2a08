/*
 * Opens a tapped banner's link through the deep-link helper. For daily recharge reward links it
 * also logs a click event. Nothing happens unless the fragment still has a context.
 */
package app.home2

import analytics.Analytics
import app.banner2.BannerData
import app.deeplink.DeepLinkHelper
import com.bumptech.glide.load.engine.i_2
import com.telvilia.widget.widget.ui.BannerWidget

class BannerClickListener(private val fragment: NewUserListFragment) :
    BannerWidget.OnItemClickListener {

    override fun onItemClick(item: BannerData) {
        fragment.run {
            // The context is null once the fragment is detached, so a late click neither opens the
            // link nor logs anything.
            context?.let {
                val linkUrl = item.linkUrl
                DeepLinkHelper.openAppLink(it, linkUrl)
                // This is a substring match, so any link that contains this path is counted,
                // whatever its host or query.
                if (linkUrl.contains("activity/daily-recharge-reward")) {
                    Analytics.logEvent(
                        "bonus_recharged_click",
                        "type",
                        "1"
                    )
                }
            }
        }
    }
}
