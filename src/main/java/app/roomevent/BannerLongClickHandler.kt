/*
 * Handles a long press on the banner widget by opening the event center, passing 2 when isFirst is
 * true and 1 otherwise, then logging discover_banner_go_center.
 */
package app.roomevent

import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment
import com.telvilia.widget.widget.ui.BannerWidget
import app.utils.AppUtils
import analytics.Analytics

class BannerLongClickHandler(
    private val fragment: RoomEventFragment
) : BannerWidget.OnItemLongClickListener {
    override fun onItemLongClick(isFirst: Boolean) {
        AppUtils.openEventCenter(
            fragment.requireContext(),
            if (isFirst) 2 else 1,
            null
        )
        Analytics.logEvent("discover_banner_go_center")
    }
}
