/*
 * Refreshes the publish threshold one caller at a time: fetchMutex serialises callers, the
 * fetching flag skips the fetch while it is set, and lastFetchTime changes only when the fetch
 * succeeds.
 */
package app.moment.publish

import kotlinx.coroutines.sync.withLock

internal suspend fun refreshPublishThreshold() {
    PublishThresholdRepository.fetchMutex.withLock {
        if (!PublishThresholdRepository.fetching) {
            PublishThresholdRepository.fetching = true
            if (PublishThresholdRepository.fetchPublishThreshold()) {
                PublishThresholdRepository.lastFetchTime = System.currentTimeMillis()
            }
            PublishThresholdRepository.fetching = false
        }
    }
}
