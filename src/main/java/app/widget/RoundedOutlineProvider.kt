/*
 * Gives a view a rounded-rectangle outline from its top-left corner, length wide and width tall,
 * with the corner radius read from the layout each time the outline is requested.
 */
package app.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.telvilia.widget.widget.CustomConstraintLayout

class RoundedOutlineProvider(private val length: Int, private val width: Int, private val layout: CustomConstraintLayout) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, length, width, layout.cornerRadius)
    }
}
