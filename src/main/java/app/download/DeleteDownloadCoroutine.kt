/*
 * Looks up the download stored under the given string id and, only when its status is 6, 7 or 9,
 * asks fetch to delete it, suspending until a callback holding the continuation resumes it; any
 * other case returns false.
 */
package app.download

import app.chatroom.calculator.TaggedCallback
import app.crypto.FetchProvider
import app.room.callbacks.RoomActionHandler
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun deleteDownload(id: String): Boolean {
    // prepare must run before vFetch is read.
    FetchProvider.prepare()
    val fetch = FetchProvider.vFetch
    val download = fetch.downloadStore.getDownload(id)
    if (download != null) {
        val status = download.status
        // Only entries in these states are deleted
        if (status == 6 || status == 9 || status == 7) {
            val downloadId = download.id
            // The Boolean result comes only from whichever callback resumes this continuation.
            return suspendCancellableCoroutine { continuation ->
                val callback =
                    RoomActionHandler(18, continuation)
                val tagged =
                    TaggedCallback(17, continuation)
                fetch.delete(
                    downloadId,
                    callback,
                    tagged
                )
            }
        }
    }
    return false
}
