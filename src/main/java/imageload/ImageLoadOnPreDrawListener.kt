package imageload

import android.view.ViewTreeObserver
import com.telvilia.widget.widget.view.VImageView

/**
 * Waits for the view to be measured before loading its image; after a few passes without a size it
 * loads anyway, sized from the layout params.
 */
class ImageLoadOnPreDrawListener(
    private val imageView: VImageView,
    private val imageUrl: String?,
    private val autoPlay: Boolean,
    private val cropToSquare: Boolean
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        imageView.layoutPasses++
        if ((imageView.width > 0 && imageView.height > 0) || imageView.layoutPasses >= MAX_PASSES) {
            imageView.viewTreeObserver.removeOnPreDrawListener(this)
            if (imageView.pendingPreDrawListener === this) {
                imageView.pendingPreDrawListener = null
            }
            imageView.loadSizedImage(imageUrl, autoPlay, cropToSquare)
        }
        return true
    }

    companion object {
        private const val MAX_PASSES = 3
    }
}
