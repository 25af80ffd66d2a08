/*
 * Sizes a moment grid image once Fresco reports the final image, and leaves every other callback
 * empty. Portrait and square images are sized here, and their size is stored in the grid's
 * fixed-size cache under the URL. Landscape images are handed to a TransportRunnable, which is
 * posted to the grid view and runs later.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.telvilia.vgo.module.moment.view.MomentImagesGridView
import com.telvilia.widget.widget.view.VImageView
import app.utils2.ScreenUtils
import app.util2.DimensionUtils
import app.dispatch2.TransportRunnable
import kotlin.Pair

class ImageSizeListener(
    @JvmField val gridView: MomentImagesGridView,
    @JvmField val imageView: VImageView,
    @JvmField val imageUrl: String
) : ControllerListener<ImageInfo> {
    override fun onIntermediateImageSet(p0: String?, p1: ImageInfo?) {}
    override fun onFinalImageSet(p0: String?, p1: ImageInfo?, p2: Animatable?) {
        // Without image info the view keeps its current size.
        val imageInfo = p1 ?: return
        if (imageInfo.width <= imageInfo.height) {
            // Portrait images get a height of 73.3% of the screen width, keeping the aspect ratio
            val view = imageView
            val screenWidth = ScreenUtils.getScreenWidth(view.context)
            val maxHeight = DimensionUtils.round(screenWidth * 0.733f)
            // Width is scaled to keep the aspect ratio; for example a 600x800 image with maxHeight
            // 792 gives 0.75 × 792 = 594.
            val scaledWidth = (imageInfo.width.toFloat() / imageInfo.height * maxHeight).toInt()
            // When the cache is null, nothing is stored but the view is still resized.
            gridView.momentImgFixedSizeCache?.put(imageUrl, Pair(scaledWidth, maxHeight))
            val layoutParams = view.layoutParams
            layoutParams.height = maxHeight
            layoutParams.width = scaledWidth
            view.layoutParams = layoutParams
        } else {
            // Only images wider than they are tall get here, and they are handled after the
            // current frame.
            gridView.post(TransportRunnable(imageInfo, gridView, imageUrl, imageView, 1))
        }
    }
    override fun onIntermediateImageFailed(p0: String?, p1: Throwable?) {}
    override fun onRelease(p0: String?) {}
    override fun onSubmit(p0: String?, p1: Any?) {}
    override fun onFailure(p0: String?, p1: Throwable?) {}
}
