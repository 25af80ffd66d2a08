package app.profile.adapters

import android.net.Uri
import app.media.effect.AnimMode
import app.media.effect.CachedMedia
import app.media.effect.VgoMediaPlayer
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import java.io.ByteArrayOutputStream
import loader.MediaLoader

/**
 * Work kept to run later. Kind 5 loads an effect the player ([owner], a VgoMediaPlayer) has fully
 * on disk: the bytes of url [key] are read from its cache and kept with playback type [arg]
 * (AUTO when none). Invoked, it runs the action it holds in [owner].
 */
class DeferredAction(
    private val owner: Any?,
    private val key: Any?,
    private val arg: Any?,
    @Suppress("unused") private val kind: Int,
) : MediaLoader, () -> Unit {

    override fun load(key: String): CachedMedia? {
        val player = owner as VgoMediaPlayer
        val dataSource = CacheDataSource(player.root as SimpleCache, null)
        val spec = DataSpec.Builder().setUri(Uri.parse(this.key as String)).setKey(key).build()
        val out = ByteArrayOutputStream()
        try {
            dataSource.open(spec)
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = dataSource.read(buffer, 0, buffer.size)
                if (read < 0) break
                out.write(buffer, 0, read)
            }
        } finally {
            dataSource.close()
        }
        val bytes = out.toByteArray()
        if (bytes.isEmpty()) return null
        return CachedMedia(bytes, arg as AnimMode? ?: AnimMode.AUTO)
    }

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (owner as? () -> Any?)?.invoke()
    }
}
