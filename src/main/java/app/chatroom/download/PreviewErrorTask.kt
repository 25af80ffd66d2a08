package app.chatroom.download

import android.view.View
import app.dispatch.CommonActionLambda
import app.util2.AppUtils
import com.telvilia.vgo.R

/**
 * Shows the status message built from the optional code and hides the
 * background image, the preview panel and the background video.
 */
class PreviewErrorTask(
    private val fragment: RoomPreviewFragment,
    private val code: Int?,
) {
    fun show() {
        // A null code gives a null message; otherwise the code is formatted as a decimal string
        // into the text.
        val msg = code?.let {
            val stringRes =
                AppUtils.appContext.resources.getString(R.string.room_preview_error_text, it.toString())
            stringRes
        }
        fragment.showLoading(
            true,
            msg,
            CommonActionLambda(9, fragment),
        )

        // All three views are hidden so nothing of the preview shows behind the status; skipped if
        // binding is gone.
        fragment.binding?.let {
            it.vivBackground.visibility = View.GONE
            it.layoutRoomPreview.root.visibility = View.GONE
            it.playerViewBackground.visibility = View.GONE
        }
    }
}
