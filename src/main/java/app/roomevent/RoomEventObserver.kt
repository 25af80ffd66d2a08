/*
 * One observer type serves two feeds, chosen by mode. Mode 0 takes a Boolean and sets the tab
 * count and tab mode. Any other mode takes a BannerResult and keeps only banners that have both an
 * image and a link. It then shows or hides the more button along with its long-press handler, and
 * hides the banner widget when no banners remain.
 */
package app.roomevent

import com.telvilia.appbase.repository.banner.proto.BannerResult
import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment
import app.banner2.BannerData
import android.view.View

class RoomEventObserver(
    private val fragment: RoomEventFragment,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (mode) {
            0 -> {
                // A value of true gives 4 tabs and tab mode 2, while false gives 3 tabs and mode
                // 1; the adapter is refreshed only when the count actually changes.
                val newCount = if (value as Boolean) 4 else 3
                if (fragment.tabCount != newCount) {
                    fragment.tabCount = newCount
                    fragment.binding?.fourthView?.adapter?.notifyDataSetChanged()
                }
                fragment.binding?.thirdView?.let {
                    val newMode = if (value) 2 else 1
                    if (it.tabMode != newMode) {
                        it.tabMode = newMode
                    }
                }
            }

            else -> {
                val result = value as BannerResult
                // For example, three banners of which one lacks a link give a two-item list.
                val bannerList = result.banners.mapNotNull {
                    if (it.imageUrl != null && it.linkUrl != null) {
                        BannerData(
                            it.imageUrl!!,
                            it.linkUrl!!,
                            it.id,
                            null
                        )
                    } else {
                        null
                    }
                }
                // The long-press handler is attached only together with the more button and is
                // removed along with it.
                if (result.showMoreButton) {
                    fragment.binding?.secondView?.setMoreButtonVisible(true)
                    fragment.binding?.secondView?.setOnItemLongClickListener(BannerLongClickHandler(fragment))
                } else {
                    fragment.binding?.secondView?.setMoreButtonVisible(false)
                    fragment.binding?.secondView?.setOnItemLongClickListener(null)
                }
                fragment.binding?.secondView?.let { bannerWidget ->
                    bannerWidget.visibility = if (bannerList.isEmpty()) View.GONE else View.VISIBLE
                    bannerWidget.setBanners(bannerList)
                }
            }
        }
    }
}
