/*
 * Restarts a background download. It first launches a background-state reload in the preview
 * fragment's scope, then enqueues the path through FetchDownloadTask on the IO dispatcher.
 */
package app.chatroom.download

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Notify the background owner and start a fresh download.
 */
class ReloadDownloadTask(
    private val owner: BackgroundVideoPlayer,
    private val tag: String,
    private val path: String
) {
    suspend fun run() {
        owner.listener?.let { callback ->
            val viewModel = callback.target as RoomPreviewFragment
            viewModel.lifecycleScope.launch { reloadBackgroundState(viewModel) }
        }
        withContext(Dispatchers.IO) {
            FetchDownloadTask(owner, tag, path).run()
        }
    }
}
