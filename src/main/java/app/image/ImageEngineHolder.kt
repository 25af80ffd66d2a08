package app.image

import com.luck.picture.lib.engine.ImageEngine
import picker.FileAdapter

/** The image loader the photo pickers show their thumbnails with (Glide). */
object ImageEngineHolder {

    @JvmStatic
    val engine: ImageEngine
        get() = FileAdapter.GlideImageEngine
}
