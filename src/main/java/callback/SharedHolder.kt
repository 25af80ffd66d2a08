package callback

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache

/**
 * The image loader's memory cache of decoded bitmaps, least recently used first out: 1/[divisor]
 * of the memory the system gives the app (1/4 with the loaders' 4).
 */
class SharedHolder(context: Context, divisor: Int) : Cache {
    private val cache = LruCache(maxBytes(context, divisor))

    override fun get(key: String): Bitmap? = cache.get(key)

    override fun set(key: String, bitmap: Bitmap) {
        cache.set(key, bitmap)
    }

    override fun size(): Int = cache.size()

    override fun maxSize(): Int = cache.maxSize()

    override fun clear() {
        cache.clear()
    }

    override fun clearKeyUri(keyPrefix: String) {
        cache.clearKeyUri(keyPrefix)
    }

    private companion object {
        fun maxBytes(context: Context, divisor: Int): Int {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return (1024L * 1024L * manager.memoryClass / divisor).toInt()
        }
    }
}
