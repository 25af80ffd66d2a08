package app.rennefen

import androidx.viewpager2.widget.ViewPager2
import app.log.LogUtil

/**
 * Page callback of the room profile sheet's pager ([type] 0, the only one created): it records which
 * page is shown; the tab listener reports the selection itself.
 */
class CoupleRelationAdapter(private val type: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        LogUtil.debug("RoomProfilerFragment", "page selected: $position")
    }
}
