package app.fetchcore

import com.tonyodev.fetch2.database.DownloadInfo
import java.io.File

/**
 * The records of one Fetch namespace. The records live for the process: the app enqueues each
 * download again when it needs the file, and a finished file is found on disk by its path.
 */
class DownloadStore {

    @JvmField
    val database = DownloadDatabase()

    @Volatile
    private var open = false

    /** Readies the store for queries; later calls do nothing. */
    fun ensureOpen() {
        if (!open) {
            synchronized(database) { open = true }
        }
    }

    /** The record of the download writing [file], or null. */
    fun getDownload(file: String): DownloadInfo? {
        ensureOpen()
        return database.query().getByFile(file)
    }

    /** The records of the downloads in [group], in the order they were added. */
    fun getByGroup(group: Int): List<DownloadInfo> {
        ensureOpen()
        return database.query().getAll().filter { it.group == group }
    }

    /**
     * Called once [removed] left the store: unless [keepFiles], their files (and the partial data
     * written so far) are deleted from disk.
     */
    fun notifyRemoved(removed: List<DownloadInfo>, keepFiles: Boolean) {
        if (keepFiles) return
        for (download in removed) {
            val path = download.file
            if (path.isNotEmpty()) {
                File(path).delete()
                File("$path.part").delete()
            }
        }
    }
}

/** The table of download records, by id. */
class DownloadDatabase {
    private val records = LinkedHashMap<Int, DownloadInfo>()
    private val dao = DownloadDao()

    fun query(): DownloadDao = dao

    inner class DownloadDao {
        fun get(id: Int): DownloadInfo? = synchronized(records) { records[id] }

        fun getByFile(file: String): DownloadInfo? = synchronized(records) {
            records.values.firstOrNull { it.file == file }
        }

        fun getAll(): List<DownloadInfo> = synchronized(records) { ArrayList(records.values) }

        /** Adds or replaces the record under its id. */
        fun insert(download: DownloadInfo) {
            synchronized(records) { records[download.id] = download }
        }

        /** Removes the records of [ids]; returns those that were there, each once. */
        fun removeByIds(ids: List<*>): List<DownloadInfo> = synchronized(records) {
            val removed = ArrayList<DownloadInfo>()
            for (id in ids) {
                val record = records.remove(id as Int)
                if (record != null) removed.add(record)
            }
            removed
        }
    }
}
