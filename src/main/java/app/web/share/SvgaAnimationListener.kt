/*
 * Drives visibility for the web SVGA effect views: one instance listens on the plain SVGA view
 * (type 0), another on the dialog (type 1). The other views are reached through shared Ref holders
 * read at each callback, so a holder filled after this listener was built is still seen. Showing
 * one view hides the other and the overlay, hiding hides all three, and a start shows the overlay
 * and runs its frame animation.
 */
package app.web.share

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.telvilia.selmeria.module.common.BaseSvgaAnimListener
import com.telvilia.vgo.common.web.widget.SvgaDialogView
import kotlin.jvm.internal.Ref
import mp4player.SvgaOverlayView

class SvgaAnimationListener(
    val svgaView: View,
    val dialogHolder: Ref.ObjectRef<out View?>,
    val overlayHolder: Ref.ObjectRef<out View?>,
    val type: Int,
) : BaseSvgaAnimListener() {

    override fun onStart() {
        when (type) {
            0 -> {
                val overlayView = overlayHolder.element as SvgaOverlayView?
                overlayView?.setVisibility(View.VISIBLE)
                if (overlayView != null) {
                    // The overlay's frame animation starts only if the image's background is an
                    // AnimationDrawable; any other background is left alone.
                    val thirdView = overlayView.binding.imageView as ImageView
                    val anim = thirdView.background as? AnimationDrawable
                    anim?.start()
                }
            }
            else -> {
                val overlayView = overlayHolder.element as SvgaOverlayView?
                overlayView?.setVisibility(View.VISIBLE)
                if (overlayView != null) {
                    val thirdView = overlayView.binding.imageView as ImageView
                    val anim = thirdView.background as? AnimationDrawable
                    anim?.start()
                }
            }
        }
    }

    override fun onRepeat() {
        when (type) {
            0 -> {}
            else -> {}
        }
    }

    private fun onPause() {}

    private fun onCancel() {}

    override fun onHide() {
        when (type) {
            0 -> {
                svgaView.setVisibility(View.GONE)
                val dialogView = dialogHolder.element as SvgaDialogView?
                dialogView?.setVisibility(View.GONE)
                val overlayView = overlayHolder.element as SvgaOverlayView?
                overlayView?.setVisibility(View.GONE)
                overlayView?.stopAnimation()
            }
            else -> {
                svgaView.setVisibility(View.GONE)
                // A null holder would throw here; the caller fills the net view holder before it
                // builds the dialog's listener.
                dialogHolder.element!!.setVisibility(View.GONE)
                val overlayView = overlayHolder.element as SvgaOverlayView?
                overlayView?.setVisibility(View.GONE)
                overlayView?.stopAnimation()
            }
        }
    }

    /**
     * Both branches leave the overlay hidden and stopped, so it appears only from onStart.
     */
    override fun onShow() {
        when (type) {
            0 -> {
                svgaView.setVisibility(View.VISIBLE)
                val dialogView = dialogHolder.element as SvgaDialogView?
                dialogView?.setVisibility(View.GONE)
                val overlayView = overlayHolder.element as SvgaOverlayView?
                overlayView?.setVisibility(View.GONE)
                overlayView?.stopAnimation()
            }
            else -> {
                svgaView.setVisibility(View.VISIBLE)
                dialogHolder.element!!.setVisibility(View.GONE)
                val overlayView = overlayHolder.element as SvgaOverlayView?
                overlayView?.setVisibility(View.GONE)
                overlayView?.stopAnimation()
            }
        }
    }
}
