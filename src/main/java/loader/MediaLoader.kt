package loader

import app.media.effect.CachedMedia

/** Loads the media stored under a key (for example a decrypted animation file); null when there is none. */
fun interface MediaLoader {
    fun load(key: String): CachedMedia?
}
