package app.media.effect

import androidx.media3.common.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The players of the effect animations a screen shows: [stop] ends what they play at once, and
 * [releaseAfterDelay] frees them a moment later, once a closing screen no longer draws them.
 */
class EffectManager(private val players: List<Player>) {

    fun stop() {
        players.forEach { it.stop() }
    }

    suspend fun releaseAfterDelay() {
        delay(RELEASE_DELAY_MS)
        // Players must be released on the thread that created them: the main thread.
        withContext(Dispatchers.Main) {
            players.forEach { it.release() }
        }
    }

    companion object {
        private const val RELEASE_DELAY_MS = 500L

        /** The effects of the screen on top, when it has any. */
        @JvmField
        var instance: EffectManager? = null
    }
}
