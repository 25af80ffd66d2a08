/*
 * Waits five seconds in a coroutine, then releases the given player.
 */
package app.media.effect

import kotlinx.coroutines.delay

class ReleaseAfterDelay(
    private val owner: VgoMediaPlayer
) {

    suspend fun run() {
        delay(5000)
        owner.release()
    }
}
