package app.diskcache

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.d_2
import com.bumptech.glide.load.engine.e_2
import java.io.File

/**
 * Every call is passed to wrappedCache; when it is null, writes are dropped and get always returns
 * null.
 */
class DiskCacheWrapper(
    val wrappedCache: d_2?
) : DiskCache {
    override fun a(key: Key, data: e_2) {
        wrappedCache?.a(key, data)
    }

    override fun get(key: Key): File? {
        val file = wrappedCache?.b(key)

        // 更新磁盘缓存文件的时间戳
        file?.apply {
            // Refreshing the modified time on each read keeps recently used files looking fresh to
            // any age-based eviction.
            setLastModified(System.currentTimeMillis())
        }
        return file
    }
}
