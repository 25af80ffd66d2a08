package imageload

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Oval outline over a fixed width and height, used to clip images rounded as a circle.
 */
class RectOutlineProvider(private val width: Int, private val height: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, width, height)
    }
}
