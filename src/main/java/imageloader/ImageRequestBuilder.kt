package imageloader

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Transformation

/**
 * One image request of an [ImageLoader]: its size and bitmap config ([options]), crop,
 * transformations and placeholder; [into] starts it.
 */
class ImageRequestBuilder(private val loader: ImageLoader, private val uri: Uri?) {

    /** Target size and bitmap config of the decoded image. */
    class Options {
        var targetWidth = 0
            private set
        var targetHeight = 0
            private set
        var config: Bitmap.Config? = null

        fun resize(width: Int, height: Int) {
            require(width >= 0) { "Width must be positive number or 0." }
            require(height >= 0) { "Height must be positive number or 0." }
            require(width != 0 || height != 0) { "At least one dimension has to be positive number." }
            targetWidth = width
            targetHeight = height
        }
    }

    val options = Options()

    /** Whether the image fades in over the placeholder. */
    var crossFade = false

    /** Shown while loading; 0 for none. */
    var placeholderRes = 0

    private var centerCrop = false
    private val transformations = ArrayList<Transformation>()

    fun centerCrop() {
        centerCrop = true
    }

    fun transform(transformation: Transformation) {
        transformations.add(transformation)
    }

    fun into(view: ImageView?) {
        requireNotNull(view) { "Target must not be null." }
        val creator = loader.picasso.load(uri)
        if (options.targetWidth > 0 || options.targetHeight > 0) {
            creator.resize(options.targetWidth, options.targetHeight)
        }
        options.config?.let { creator.config(it) }
        if (centerCrop) {
            creator.centerCrop()
        }
        if (!crossFade) {
            creator.noFade()
        }
        for (transformation in transformations) {
            creator.transform(transformation)
        }
        if (placeholderRes != 0) {
            creator.placeholder(placeholderRes)
        }
        creator.into(view)
    }
}
