package app.lock

import kotlinx.coroutines.delay

/**
 * Waits half a second, then requests a token without forcing, so a cached token is reused.
 */
internal suspend fun runTokenDelay() {
    delay(500L)
    YiDunTokenManager.requestToken(false)
}
