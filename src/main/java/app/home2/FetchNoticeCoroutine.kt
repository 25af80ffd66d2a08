/*
 * Opens the cached "CP" banner URL in the web launcher with flags 0; with no cached URL, nothing
 * happens.
 */
package app.home2

import app.webcache.WebBrowseLauncher
import app.weburl.WebUrlRepository

internal suspend fun RoomsFragment.fetchNotice() {
    val result = WebUrlRepository.getCachedBannerUrl("CP")
    if (result != null) {
        WebBrowseLauncher.open(
            flags = 0,
            context = requireContext(),
            url = result
        )
    }
}
