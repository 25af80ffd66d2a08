/*
 * Queues the path under the tag with DownloadTaskManager, attaching a new DownloadListener that
 * reports completion or failure to the owner.
 */
package app.chatroom.download

import app.download.DownloadTaskManager

/**
 * Enqueue the background video for download.
 */
class FetchDownloadTask(
    private val owner: BackgroundVideoPlayer,
    private val tag: String,
    private val path: String
) {
    suspend fun run() {
        DownloadTaskManager.enqueue(
            tag,
            path,
            DownloadListener(owner)
        )
    }
}
