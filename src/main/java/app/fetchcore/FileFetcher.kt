/*
 * Runs a queued download from slot reservation to its final status. The queue calls hasPending,
 * then enqueue, which builds the request, reserves a slot in running, marks the record DOWNLOADING
 * and hands the call to a pool thread. run streams the body into the part file, reports progress,
 * renames the file and stores the result through FetchImpl.update, whose false answer means the
 * record was removed, so that removed downloads raise no listener events. cancel and cancelAll
 * drop calls from running and cancel them, and every run ends by freeing its slot and calling
 * onSlotFreed.
 */
package app.fetchcore

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error as FetchError
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2.downloader.FileDownloader
import com.tonyodev.fetch2core.Downloader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Runs up to [maxConcurrent] downloads at once through OkHttp. A download is written to
 * "<file>.part" (resumed with a Range request when part of it is there) and renamed to its file
 * when complete; every change goes to [database] and to [listener].
 */
class FileFetcher(
    private val client: OkHttpClient,
    private val database: FetchImpl,
    private val listener: FetchListener,
    private val maxConcurrent: Int = 2
) : FileDownloader {

    /**
     * Maps each download id to its live call, and its size is the number of taken slots. Every
     * access holds its monitor because enqueue, cancel and run's finally reach it from different
     * threads.
     */
    private val running = HashMap<Int, Call>()
    /**
     * The pool itself has no size limit, so the slot check on running is what caps concurrency.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /** Called on the download's thread each time a run ends, so the queue can go on. */
    @Volatile
    var onSlotFreed: (() -> Unit)? = null

    /** Whether another download can start now. */
    fun hasPending(): Boolean = synchronized(running) { running.size < maxConcurrent }

    fun contains(id: Int): Boolean = synchronized(running) { running.containsKey(id) }

    /** Starts [download] unless it runs already or every slot is taken. */
    fun enqueue(download: Download) {
        val info = download as DownloadInfo
        // Request.Builder throws IllegalArgumentException for a malformed URL or header, and the
        // download then fails before it takes a slot.
        val request = try {
            val builder = Request.Builder().url(info.url)
            info.headers?.forEach { (name, value) -> builder.header(name, value) }
            val part = File(info.file + ".part")
            // For example, a part file of 1000 bytes sends "bytes=1000-", which asks only for the
            // rest.
            if (part.length() > 0L) builder.header("Range", "bytes=${part.length()}-")
            builder.build()
        } catch (e: IllegalArgumentException) {
            fail(info, FetchError.REQUEST_NOT_SUCCESSFUL, e)
            return
        }
        val call = client.newCall(request)
        synchronized(running) {
            // A rejected download keeps its status, so a later queue pass can start it.
            if (running.containsKey(info.id) || running.size >= maxConcurrent) return
            running[info.id] = call
        }
        info.status = FetchStatus.DOWNLOADING
        database.update(info)
        executor.execute { run(info, call) }
    }

    /** Stops the download [id] if it runs; true when it did. */
    fun cancel(id: Int): Boolean {
        // Removing the call first keeps run's finally from touching this entry. The cancel makes
        // execute or read throw the IOException that is handled below.
        val call = synchronized(running) { running.remove(id) } ?: return false
        call.cancel()
        return true
    }

    fun cancelAll() {
        val calls = synchronized(running) { ArrayList(running.values).also { running.clear() } }
        calls.forEach { it.cancel() }
    }

    private fun run(info: DownloadInfo, call: Call) {
        val part = File(info.file + ".part")
        try {
            listener.onStarted(info, emptyList(), 1)
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    val error = if (response.code == 404) FetchError.HTTP_NOT_FOUND else FetchError.REQUEST_NOT_SUCCESSFUL
                    // contentLength is -1 when the server sends no length.
                    error.httpResponse = Downloader.Response(response.code, false, response.body?.contentLength() ?: -1L)
                    fail(info, error, null)
                    return
                }
                // A server that ignored the Range header sends the whole file again.
                val resumed = response.code == 206
                // If the old part were kept, appending a full body to it would duplicate the start
                // of the file.
                if (!resumed) part.delete()
                part.parentFile?.mkdirs()
                val body = response.body!!
                val length = body.contentLength()
                var downloaded = if (resumed) part.length() else 0L
                info.downloaded = downloaded
                // On resume the total is the bytes already held plus the remaining length, so 1000
                // held and a Content-Length of 4000 gives 5000.
                info.total = if (length >= 0L) downloaded + length else -1L
                val started = System.currentTimeMillis()
                val startBytes = downloaded
                var lastReport = 0L
                FileOutputStream(part, resumed).use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            downloaded += read
                            info.downloaded = downloaded
                            val now = System.currentTimeMillis()
                            // Progress is reported at most once per 500 ms, and the first chunk
                            // always reports because lastReport starts at 0.
                            if (now - lastReport >= 500L) {
                                lastReport = now
                                val elapsed = (now - started).coerceAtLeast(1L)
                                // Only this run's bytes count, so 2,000,000 bytes in 4000 ms gives
                                // 500,000 B/s. The floor of 1 on elapsed avoids dividing by zero.
                                val bytesPerSecond = (downloaded - startBytes) * 1000L / elapsed
                                // For example, with a total of 5,000,000 bytes, 3,000,000
                                // downloaded and 500,000 B/s, the ETA is 4000 ms. It is -1 when
                                // the total or the speed is unknown.
                                val eta = if (info.total > 0L && bytesPerSecond > 0L) {
                                    (info.total - downloaded) * 1000L / bytesPerSecond
                                } else {
                                    -1L
                                }
                                listener.onProgress(info, eta, bytesPerSecond)
                            }
                        }
                    }
                }
                val target = File(info.file)
                // A failed rename throws an IOException, which the catch below reports as UNKNOWN.
                target.delete()
                if (!part.renameTo(target)) throw IOException("cannot move ${part.path} to ${target.path}")
                info.downloaded = target.length()
                info.total = target.length()
                info.status = FetchStatus.COMPLETED
                info.error = FetchError.NONE
                if (database.update(info)) {
                    listener.onCompleted(info)
                } else {
                    // Deleted while it ran: the file it finished goes too.
                    target.delete()
                }
            }
        } catch (e: IOException) {
            // isCanceled tells a deliberate cancel apart from a network error that broke the
            // stream.
            if (call.isCanceled()) {
                // Cancelled by a delete or a close: a removed download leaves nothing behind.
                if (database.get(info.id) == null) part.delete()
            } else {
                val error = if (e is UnknownHostException || e is ConnectException) {
                    FetchError.NO_NETWORK_CONNECTION
                } else {
                    FetchError.UNKNOWN
                }
                fail(info, error, e)
            }
        } finally {
            synchronized(running) {
                // The identity check keeps a newer call for the same id, enqueued after a cancel,
                // in its slot.
                if (running[info.id] === call) running.remove(info.id)
            }
            // The callback runs on every outcome, whether completion, failure or cancel, so the
            // queue never stalls on a freed slot.
            onSlotFreed?.invoke()
        }
    }

    private fun fail(info: DownloadInfo, error: FetchError, throwable: Throwable?) {
        info.status = FetchStatus.FAILED
        info.error = error
        // The listener hears of the error only while the record still exists.
        if (database.update(info)) listener.onError(info, error, throwable)
    }
}
