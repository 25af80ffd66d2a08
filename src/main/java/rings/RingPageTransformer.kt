package rings

import android.view.View
import android.widget.ImageView
import app.transform.BaseScaleTransformer
import app.binding2.SingleImageBinding

/**
 * Scales the ring image of each page of a ring banner showing [visibleSize] pages: the centre page
 * is [maxSize] px, pages grow smaller towards the edges down to [minSize] px. A size of 0 (not set
 * on the banner) leaves the pages as they were bound.
 */
class RingPageTransformer(
    private val visibleSize: Int,
    private val maxSize: Int,
    private val minSize: Int,
) : BaseScaleTransformer() {

    override fun computeScale(position: Float): Float {
        // pages from the centre to an edge: 1 for three visible pages, 2 for five
        val sidePages = ((visibleSize - 1) / 2).coerceAtLeast(1)
        return Math.min(1.0f, Math.abs(position / sidePages))
    }

    override fun applyScale(page: View, progress: Float) {
        if (maxSize <= 0 || minSize <= 0) return
        val image: ImageView = SingleImageBinding.bind(page).imageView
        val params = image.layoutParams ?: return
        val size = Math.max((maxSize - progress * (maxSize - minSize)).toInt(), minSize)
        params.width = size
        params.height = size
        image.layoutParams = params
    }
}
