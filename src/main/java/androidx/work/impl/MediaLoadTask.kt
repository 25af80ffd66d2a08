package androidx.work.impl

import app.media.effect.CachedMedia
import app.media.effect.Mp4DecryptedCache
import loader.MediaLoader

/**
 * The shared load of one media key: runs [loader] once for [key] and keeps a
 * loaded entry in [cache]; every caller waiting on the same task gets the result.
 */
class MediaLoadTask(
    private val key: String,
    private val cache: Mp4DecryptedCache,
    private val loader: MediaLoader
) : java.util.concurrent.Callable<CachedMedia?> {
    override fun call(): CachedMedia? {
        val media = loader.load(key)
        if (media != null) {
            cache.put(key, media)
        }
        return media
    }
}
