/*
 * Handles clicks on the ranking top bar's end button. Each click launches a coroutine in the
 * fragment's lifecycleScope, which is cancelled with that scope. The coroutine looks up the cached
 * banner URL for this kind and passes it to WebBrowseLauncher.
 */
package ranking

import app.ui.dispatch3.AnalyticsEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.webcache.WebBrowseLauncher
import app.weburl.WebUrlRepository

class TopBarClickHandler(
    val fragment: RankingFragment,
    val kind: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                fragment.lifecycleScope.launch {
                    // With no cached Wealth URL the coroutine returns before reporting its event.
                    // The Charm branch reports even when no URL is found, and the Room branch
                    // reports nothing.
                    val url = WebUrlRepository.getCachedBannerUrl("Wealth") ?: return@launch
                    WebBrowseLauncher.open(12, view.context, url)
                    AnalyticsEvent("rank_click_wealth_event_icon", 7).report()
                }
            }
            1 -> {
                fragment.lifecycleScope.launch {
                    val url = WebUrlRepository.getCachedBannerUrl("Charm")
                    if (url != null) {
                        WebBrowseLauncher.open(12, view.context, url)
                    }
                    AnalyticsEvent("rank_click_charm_event_icon", 7).report()
                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    val url = WebUrlRepository.getCachedBannerUrl("Room") ?: return@launch
                    WebBrowseLauncher.open(12, view.context, url)
                }
            }
        }
    }
}
