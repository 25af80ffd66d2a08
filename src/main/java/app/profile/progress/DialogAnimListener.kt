/*
 * Drives the reward overlay from its SVGA animation: on start it shows the overlay and calls the
 * controller's finishReceive to clear the receiving flag and loading, and on end it hides the
 * overlay.
 */
package app.profile.progress

import android.view.View
import com.telvilia.selmeria.module.common.SvgaAnimListener
import com.telvilia.vgo.common.web.widget.SvgaDialogView

class DialogAnimListener(
    private val dialogView: SvgaDialogView,
    private val fragment: ChatBubbleController,
) : SvgaAnimListener() {

    override fun onAnimStart() {
        dialogView.visibility = View.VISIBLE
        fragment.finishReceive()
    }

    override fun onAnimRepeat() {}

    override fun onAnimEnd() {
        dialogView.visibility = View.GONE
    }

    override fun onAnimCancel() {}
}
