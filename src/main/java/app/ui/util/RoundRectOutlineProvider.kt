/*
 * Gives a view a rounded-rectangle outline of a fixed size taken from the constructor, not the
 * view's own bounds.
 */
package app.ui.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider(private val width: Int, private val radius : Float, private val height : Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, width, height, radius)
    }
}
