/*
 * Handles a banner tap: it opens the banner's link as an app link, then reports an
 * r_activity_banner_click event that carries the banner id as code.
 */
package app.roomevent

import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment
import com.telvilia.widget.widget.ui.BannerWidget
import app.banner2.BannerData
import app.ui.dispatch3.AnalyticsEvent
import app.deeplink.DeepLinkHelper

class RoomEventItemClickListener(
    private val fragment: RoomEventFragment
) : BannerWidget.OnItemClickListener {
    override fun onItemClick(data: BannerData) {
        // When the fragment has no context, neither the link nor the event fires.
        fragment.context?.let { context ->
            DeepLinkHelper.openAppLink(context, data.linkUrl)

            AnalyticsEvent("r_activity_banner_click", 7).apply {
                putString("code", data.id.toString())
                report()
            }
        }
    }
}
