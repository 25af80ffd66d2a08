/*
 * Forwards every DiskCache call to the optional wrapped cache, doing nothing while it is null. On
 * each hit it also sets the returned file's last-modified time to now.
 */
package app.diskcache

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

class DiskCacheWrapper(
    val wrappedCache: DiskCache?
) : DiskCache {
    override fun put(key: Key, writer: DiskCache.Writer) {
        wrappedCache?.put(key, writer)
    }

    override fun get(key: Key): File? {
        val file = wrappedCache?.get(key)

        // 更新磁盘缓存文件的时间戳
        file?.apply {
            setLastModified(System.currentTimeMillis())
        }
        return file
    }

    override fun delete(key: Key) {
        wrappedCache?.delete(key)
    }

    override fun clear() {
        wrappedCache?.clear()
    }
}
