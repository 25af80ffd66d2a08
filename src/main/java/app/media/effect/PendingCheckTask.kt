/*
 * Plays the source bytes only if the owner's currentUrl still equals key, and clears currentUrl
 * first so a second such task does nothing. Both mode branches do the same thing.
 */
package app.media.effect

class PendingCheckTask(
    val owner: VgoMediaPlayer,
    val key: String,
    val source: CachedMedia,
    val listener: AnimMode,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (owner.currentUrl == key) {
                    owner.currentUrl = null
                    owner.playDecryptedBytes(key, source.bytes, listener)
                }
            }
            else -> {
                if (owner.currentUrl == key) {
                    owner.currentUrl = null
                    owner.playDecryptedBytes(key, source.bytes, listener)
                }
            }
        }
    }
}
