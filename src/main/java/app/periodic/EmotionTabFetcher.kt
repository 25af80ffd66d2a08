/*
 * Fetches the emotion list and, only when the fetch succeeds and yields a default tab, updates the
 * pre-download store with that tab and the list's highest version timestamp, then saves it;
 * failures are dropped silently.
 */
package app.periodic

import app.chatroom.emotion.EmotionListRepository
import netresource.predownload.NetResourcePreDownloader as EmotionResourceStore
import app.net.error.ApiSuccess
import emotion.ui2.EmotionResourceApply

class EmotionTabFetcher {
    // Fetch emotion tab list; store default emotion tab
    suspend fun fetch() {
        val r = EmotionListRepository.fetchEmotionList()
        if (r is ApiSuccess) {
            val defaultTab = r.data.getDefaultEmotionTab()
            if (defaultTab != null) {
                EmotionResourceStore.update(EmotionResourceApply(defaultTab, r.data.maxVersionTimestamp))
                EmotionResourceStore.save()
            }
        }
    }
}
