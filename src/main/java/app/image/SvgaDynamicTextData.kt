/*
 * Entry that draws its text with its paint into the entity slot named by key.
 */
package app.image

import android.text.TextPaint
import com.opensource.svgaplayer.SVGADynamicEntity

data class SvgaDynamicTextData(val key: String, val text: String, val paint: TextPaint) : ResultCallback() {
    override fun dispatch(entity: SVGADynamicEntity) {
        entity.drawText(paint, text, key)
    }
}
