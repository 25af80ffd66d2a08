package app.animation2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import animation.BannerBinding
import app.image2.BitmapFactory2
import app.imagepipeline.BitmapReference
import com.facebook.common.logging.FLog
import app.picker.CheckInCallback
import app.room.ui2.RoomOverlayController
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegateWithInactivityCheck
import com.facebook.fresco.animation.bitmap.BitmapFrameCache
import com.facebook.fresco.animation.bitmap.preparation.BitmapFramePreparationStrategy
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend

/**
 * Draws animation frames taken from a [BitmapFrameCache], a preparation strategy or freshly
 * rendered bitmaps.
 *
 * @param platformBitmapFactory For creating new bitmaps.
 * @param bitmapFrameCache The cache that backs this drawable.
 * @param animationInformation Holds the backend used for frame count, loop count and durations.
 * @param bitmapFrameRenderer Renders a frame into a bitmap.
 * @param preparesAhead When true, frames are taken from the preparation strategy.
 * @param preparationStrategy The strategy that prepares frames ahead of time.
 */
class FrameCacheAnimationBackend(
    val platformBitmapFactory: BitmapFactory2,
    val bitmapFrameCache: BitmapFrameCache,
    val animationInformation: CheckInCallback,
    val bitmapFrameRenderer: RoomOverlayController,
    val preparesAhead: Boolean,
    val preparationStrategy: BitmapFramePreparationStrategy?,
    val bitmapSource: BannerBinding?
) : AnimationBackend, AnimationBackendDelegateWithInactivityCheck.InactivityListener {

    // Destination bounds; when null, frames are drawn at the origin unscaled.
    var bounds: Rect? = null

    /** The width in pixels of this animation. */
    var frameWidth: Int = 0

    /** The height in pixels of this animation. */
    var frameHeight: Int = 0
    val bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
    val paint: Paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)

    init {
        Path()
        Matrix()
        initFrameSize()
    }

    /**
     * Gets the frame count of this animation.
     *
     * @return the frame count
     */
    override fun a(): Int {
        // The cast fails with ClassCastException if the backend is not an AnimatedDrawableBackend.
        return (animationInformation.backend as AnimatedDrawableBackend).a()
    }

    /** Clears the cached frames.  */
    fun resetCache() {
        // With preparation enabled, frames never enter bitmapFrameCache, so only the strategy is
        // cleared.
        if (preparesAhead) {
            preparationStrategy?.d()
            return
        }
        bitmapFrameCache.clear()
    }

    /**
     * Gets the loop count of this animation.
     *
     * @return the loop count
     */
    override fun c(): Int {
        return (animationInformation.backend as AnimatedDrawableBackend).c()
    }

    /**
     * Draws a frame of the animation onto the given canvas.
     *
     * @param frameNumber is the index of the frame that should be drawn (0 based)
     * @param bitmapReference the bitmap to be drawn
     * @param canvas the canvas to render onto
     * @param frameType where the frame came from; 3 means fallback, which is not cached
     * @return whether the frame was drawn successfully
     */
    fun drawFrame(
        frameNumber: Int,
        bitmapReference: BitmapReference?,
        canvas: Canvas,
        frameType: Int
    ): Boolean {
        // A null or invalid reference draws nothing and is not cached, letting renderFrame fall
        // back to the next source.
        if (bitmapReference != null && BitmapReference.isValid(bitmapReference)) {
            val bitmap = bitmapReference.get() as Bitmap
            val bounds = this.bounds
            if (bounds == null) {
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
            } else {
                bounds.width()
                bounds.height()
                // Scales the whole bitmap into bounds; a 100x100 frame drawn into 200x50 bounds is
                // stretched to fit.
                canvas.drawBitmap(bitmap, null, bounds, paint)
            }

            // Cache the frame.
            if (frameType != 3 && !preparesAhead) {
                bitmapFrameCache.a(frameNumber, bitmapReference)
            }
            return true
        }
        return false
    }

    /**
     * Renders a frame of animation to the given canvas.
     *
     * @param canvas the canvas to render to
     * @param frameNumber is the index of the frame that should be drawn (0 based)
     * @param frameType where the frame should come from: 0 cached, 1 reused, 2 created, 3 fallback
     * @return whether the frame was successfully rendered
     */
    fun renderFrame(canvas: Canvas, frameNumber: Int, frameType: Int): Boolean {
        // Prepared frames bypass the cached, reused, created, fallback chain entirely.
        if (preparesAhead) {
            val bitmapReference =
                preparationStrategy?.c(frameNumber, canvas.width, canvas.height)
            var drawn = false
            try {
                if (bitmapReference != null && bitmapReference.isValid()) {
                    val bitmap = bitmapReference.get() as Bitmap
                    val bounds = this.bounds
                    if (bounds == null) {
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
                    } else {
                        bounds.width()
                        bounds.height()
                        canvas.drawBitmap(bitmap, null, bounds, paint)
                    }
                    drawn = true
                } else {
                    // No ready frame, so ask the strategy to prepare for this canvas size; the
                    // call returns false.
                    preparationStrategy?.e(canvas.width, canvas.height)
                }
            } catch (e: Throwable) {
                // Close before rethrowing so the reference does not leak.
                BitmapReference.closeSafely(bitmapReference)
                throw e
            }
            if (drawn && bitmapReference != null) {
                bitmapReference.close()
                return true
            }
            BitmapReference.closeSafely(bitmapReference)
            return false
        }
        // Frame sources are tried in order 0 cached, 1 reused, 2 created, 3 fallback, each failure
        // recursing to the next.
        var bitmapToDraw: BitmapReference? = null
        var drawSuccessful = false
        // -1 means there is no further source to fall back to.
        var nextFrameType = 1
        try {
            when (frameType) {
                0 -> {
                    bitmapToDraw = bitmapFrameCache.f(frameNumber)
                    drawSuccessful =
                        drawFrame(frameNumber, bitmapToDraw, canvas, 0)
                }
                1 -> {
                    bitmapToDraw = bitmapFrameCache.e()
                    drawSuccessful = isFrameRenderable(frameNumber, bitmapToDraw) &&
                        drawFrame(frameNumber, bitmapToDraw, canvas, 1)
                    // A failed reuse falls through to creating a new bitmap.
                    nextFrameType = 2
                }
                2 -> {
                    bitmapToDraw = try {
                        platformBitmapFactory.createBitmap(
                            frameWidth, frameHeight, bitmapConfig
                        )
                    } catch (e: RuntimeException) {
                        FLog.e(
                            TAG,
                            "Failed to create frame bitmap",
                            e
                        )
                        // Bitmap creation failure ends rendering without trying the fallback
                        // frame.
                        return false
                    }
                    drawSuccessful = isFrameRenderable(frameNumber, bitmapToDraw) &&
                        drawFrame(frameNumber, bitmapToDraw, canvas, 2)
                    nextFrameType = 3
                }
                3 -> {
                    bitmapToDraw = bitmapFrameCache.d()
                    drawSuccessful =
                        drawFrame(frameNumber, bitmapToDraw, canvas, 3)
                    // Fallback is the last source, so no further recursion happens.
                    nextFrameType = -1
                }
                else -> return false
            }
        } catch (e: Throwable) {
            // Any exception releases the current bitmap before propagating.
            BitmapReference.closeSafely(bitmapToDraw)
            throw e
        }

        // The reference is closed after drawing; a cached copy, if made, is held by the cache.
        BitmapReference.closeSafely(bitmapToDraw)
        // Recursion depth is at most four, since nextFrameType only increases until -1.
        return if (!drawSuccessful && nextFrameType != -1) {
            renderFrame(canvas, frameNumber, nextFrameType)
        } else {
            drawSuccessful
        }
    }

    /**
     * Checks if this frame can be rendered. If the bitmap cannot be used, it is closed.
     *
     * @param frameNumber the frame number to check
     * @param bitmapReference a (possibly null) bitmap to check
     * @return true if the bitmap exists and it can be rendered into
     */
    fun isFrameRenderable(
        frameNumber: Int,
        bitmapReference: BitmapReference?
    ): Boolean {
        // On render failure the reference is closed here, so callers must not reuse it.
        if (bitmapReference != null && bitmapReference.isValid()) {
            val bitmap = bitmapReference.get() as Bitmap
            val success = bitmapFrameRenderer.renderFrame(frameNumber, bitmap)
            if (!success) {
                bitmapReference.close()
            }
            return success
        }
        return false
    }

    /** Initializes width and height. When the source size is unknown, the bounds' size is used.  */
    fun initFrameSize() {
        // -1 means the source size is unknown; bounds are used instead, and stay -1 if bounds are
        // null.
        frameWidth = (bitmapFrameRenderer.source as AnimatedDrawableBackend).getWidth()
        if (frameWidth == -1) {
            frameWidth = bounds?.width() ?: -1
        }
        frameHeight = (bitmapFrameRenderer.source as AnimatedDrawableBackend).getHeight()
        if (frameHeight == -1) {
            frameHeight = bounds?.height() ?: -1
        }
    }

    /**
     * Returns the duration of the given frame from the backend.
     */
    override fun i(frameNumber: Int): Int {
        return (animationInformation.backend as AnimatedDrawableBackend).f(frameNumber)
    }

    companion object {
        private val TAG: Class<FrameCacheAnimationBackend> =
            FrameCacheAnimationBackend::class.java
    }
}
