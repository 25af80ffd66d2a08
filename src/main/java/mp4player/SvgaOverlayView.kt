/*
 * A layout that inflates and attaches its overlay binding as soon as it is constructed, then
 * exposes the close button and a way to stop the image's frame animation.
 */
package mp4player

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LayoutSvgaOverlayBinding

class SvgaOverlayView(context: Context) : ConstraintLayout(context) {

    val binding: LayoutSvgaOverlayBinding = LayoutSvgaOverlayBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )


    val closeBtn: ImageView get() = binding.ivClose

    /**
     * Does nothing when the background is not an AnimationDrawable, because the safe cast yields
     * null.
     */
    fun stopAnimation() {
        (binding.imageView.background as? AnimationDrawable)?.stop()
    }
}
