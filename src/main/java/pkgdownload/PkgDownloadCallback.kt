package pkgdownload

import listeners.PkgDownloadListener
import tech.renlefen.mgp.core.PkgDownloadStatus

/** Completion of one game package download: the [task] it belongs to and what it produced ([payload]). */
class PkgDownloadCallback(@JvmField val task: PkgDownloadTask, @JvmField val payload: Any?)

/** A game package download and its shared [state]. */
class PkgDownloadTask(@JvmField val state: PkgDownloadState)

/** State of the download of game [mgId]: status, size, the listeners waiting for it and its trace. */
class PkgDownloadState(@JvmField val mgId: Long) {
    @JvmField
    var status: PkgDownloadStatus? = null

    @JvmField
    var totalSize = 0L

    @JvmField
    var trace: Any? = null

    @JvmField
    val listeners = ArrayList<PkgDownloadListener>()

    fun setStatus(value: PkgDownloadStatus) {
        status = value
    }

    /** Forgets the listeners once they have all been told. */
    fun release() {
        listeners.clear()
    }
}
