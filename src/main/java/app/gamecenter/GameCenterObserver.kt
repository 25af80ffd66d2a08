/*
 * Renders LiveData values into GameCenterFragment's views, with type choosing the job: 0 treats
 * the value as a banner list, and any other type treats it as the profile frame's switch state.
 */
package app.gamecenter

import androidx.core.view.isVisible

import com.telvilia.appbase.repository.banner.proto.BannerItem

class GameCenterObserver(private val fragment: GameCenterFragment, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val data = value as List<BannerItem>
                fragment.binding?.apply {
                    // An empty list leaves the banner's visibility and content as they were.
                    if (data.isNotEmpty()) {
                        banner.isVisible = true
                        val bannerDataList =
                            data.map {
                                it.convertToBannerData()
                            }
                        banner.setBanners(bannerDataList)
                    }
                }
                // Runs only while shouldRefreshBanner is true, which is the first value received;
                // after that the flag stays false.
                if (fragment.shouldRefreshBanner) {
                    fragment.binding?.refreshLayout?.finishRefresh()
                    fragment.shouldRefreshBanner = false
                    fragment.binding?.refreshLayout?.V = false
                }
            }

            else -> {
                // Shown only when the state is explicitly false; null or true hides it.
                fragment.binding?.frameProfile?.isVisible = value == false
            }
        }
    }
}
