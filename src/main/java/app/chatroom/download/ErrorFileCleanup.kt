/*
 * Cleans up after a failed download: it deletes the file on the IO dispatcher, then lets the
 * preview fragment reload its background state.
 */
package app.chatroom.download

import androidx.lifecycle.lifecycleScope
import com.tonyodev.fetch2.Download
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ErrorFileCleanup(
    private val owner: BackgroundVideoPlayer,
    private val download: Download
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            DeleteErrorFileTask(owner, download).run()
        }
        // Reached only after the deletion has returned; without a listener, no reload happens.
        owner.listener?.let { callback ->
            val viewModel = callback.target as RoomPreviewFragment
            viewModel.lifecycleScope.launch {
                loadBackgroundState(viewModel)
            }
        }
    }
}
