/*
 * Opens the event center on a banner long press, passing channel 2 for a copy press and 1
 * otherwise, then logs the event.
 */
package app.home2

import analytics.Analytics
import app.utils.AppUtils
import com.telvilia.widget.widget.ui.BannerWidget

/**
 * 长按 banner 打开活动中心
 */
class BannerLongClickListener(
    private val owner: RoomsFragment
) : BannerWidget.OnItemLongClickListener {

    override fun onItemLongClick(copy: Boolean) {
        val channelType = if (copy) 2 else 1
        AppUtils.openEventCenter(owner.requireContext(), channelType, null)
        Analytics.logEvent("home_long_click_banner")
    }
}
