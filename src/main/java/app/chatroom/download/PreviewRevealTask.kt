package app.chatroom.download

import android.view.View
import kotlinx.coroutines.delay

/**
 * Waits briefly, then hides the background image, shows the preview panel and
 * the background video, and notifies the fragment.
 */
class PreviewRevealTask(
    private val fragment: RoomPreviewFragment,
) {
    suspend fun reveal() {
        // Binding may be gone after the 50 ms pause; then the view changes are skipped but the
        // fragment is still notified.
        delay(50L)
        fragment.binding?.let {
            it.vivBackground.visibility = View.GONE
            it.layoutRoomPreview.root.visibility = View.VISIBLE
            it.playerViewBackground.visibility = View.VISIBLE
        }
        fragment.hideLoading()
    }
}
