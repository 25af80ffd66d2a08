package app.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Page transformer for banners that size their pages by distance from the centre: each page gets
 * the progress [computeScale] derives from its position and [applyScale] resizes it.
 */
abstract class BaseScaleTransformer : ViewPager2.PageTransformer {

    /** The progress (0 at the centre) for a page at [position] pages from the centre. */
    abstract fun computeScale(position: Float): Float

    /** Resizes [page] for [progress]. */
    abstract fun applyScale(page: View, progress: Float)

    override fun transformPage(page: View, position: Float) {
        applyScale(page, computeScale(position))
    }
}
