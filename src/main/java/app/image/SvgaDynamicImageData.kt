/*
 * Entry that stores its bitmap in the entity's bitmap map under its key.
 */
package app.image

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGADynamicEntity

data class SvgaDynamicImageData(val key: String, val bitmap: Bitmap) : ResultCallback() {
    override fun dispatch(entity: SVGADynamicEntity) {
        entity.bitmaps[key] = bitmap
    }
}
