package callbacks

import android.graphics.Bitmap
import app.room.ui2.RoomOverlayController
import com.facebook.common.references.CloseableReference
import com.facebook.fresco.animation.bitmap.BitmapFrameCache
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor

/**
 * The compositor callback of a frame renderer ([kind] 28: [owner] a [RoomOverlayController] in its
 * frame-renderer role): earlier frames come from the renderer's frame cache, and intermediate
 * results are not kept.
 */
class RendererCallback(private val kind: Int, private val owner: Any) : AnimatedImageCompositor.Callback {

    override fun onIntermediateResult(frameNumber: Int, bitmap: Bitmap) {
    }

    override fun getCachedBitmap(frameNumber: Int): CloseableReference<Bitmap>? =
        ((owner as RoomOverlayController).frameLoader as BitmapFrameCache).getCachedFrame(frameNumber)
}
