package concat

import android.view.View
import android.view.ViewGroup

/** Places banner parts inside their container from percentage coordinates. */
object ConcatAdapterFactory {

    /**
     * Gives [view] a size of [width] x [height] px and puts its top-left corner at [x] and [y]
     * percent of the container's width and height.
     */
    @JvmStatic
    fun layoutView(view: View, containerWidth: Int, containerHeight: Int, x: Int, y: Int, width: Int, height: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.width = width
        params.height = height
        params.marginStart = containerWidth * x / 100
        params.topMargin = containerHeight * y / 100
        view.layoutParams = params
    }
}
