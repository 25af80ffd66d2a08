package app.callbacks

import com.facebook.cache.disk.DefaultDiskStorage
import java.io.File

/**
 * The file layout of Fresco's [DefaultDiskStorage] that the storage's purge walk reads: its root
 * and version directories, the age after which a temp file is stale, and the type of a file in its
 * shard directories. The library keeps them private, so each is looked up by name.
 */
internal object DiskStorageLayout {
    private fun field(name: String) =
        DefaultDiskStorage::class.java.getDeclaredField(name).apply { isAccessible = true }

    private val rootField by lazy { field("mRootDirectory") }
    private val versionField by lazy { field("mVersionDirectory") }
    private val shardFileInfo by lazy {
        DefaultDiskStorage::class.java.getDeclaredMethod("getShardFileInfo", File::class.java)
            .apply { isAccessible = true }
    }

    /** How long a temp file may live, in milliseconds. */
    val tempFileLifetimeMs: Long by lazy { field("TEMP_FILE_LIFETIME_MS").getLong(null) }

    fun rootDirectory(storage: DefaultDiskStorage): File = rootField.get(storage) as File

    fun versionDirectory(storage: DefaultDiskStorage): File = versionField.get(storage) as File

    /** The type (".cnt" or ".tmp") of [file] when it sits in its shard directory, else null. */
    fun fileType(storage: DefaultDiskStorage, file: File): String? {
        val info = shardFileInfo.invoke(storage, file) ?: return null
        return info.javaClass.getDeclaredField("type").apply { isAccessible = true }.get(info) as String
    }
}
