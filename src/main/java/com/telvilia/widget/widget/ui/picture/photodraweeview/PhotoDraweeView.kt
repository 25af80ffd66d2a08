/*
 * All zoom and pan live in drawMatrix, which onDraw applies to the canvas before the drawee draws.
 * The scale and gesture detectors only post changes to the matrix and then call fixBounds.
 * onTouchEvent feeds every event to both detectors and always consumes it. Scale is read from the
 * matrix's x scale alone, which works because every postScale here uses one factor for both axes.
 */
package com.telvilia.widget.widget.ui.picture.photodraweeview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Image that can be pinched between [minScale] and [maxScale], dragged while zoomed and
 * double-tapped to zoom in or back. A single tap goes to [onViewTapListener] with this view.
 */
open class PhotoDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {

    var minScale = 1f
    var maxScale = 3f
    var onViewTapListener: ((View) -> Any?)? = null

    private val drawMatrix = Matrix()
    /**
     * Scratch array reused by every matrix read, so its contents are valid only right after
     * getValues.
     */
    private val values = FloatArray(9)

    /** Current zoom; 1 is the image fitted to the view. */
    val scale: Float
        get() {
            drawMatrix.getValues(values)
            return values[Matrix.MSCALE_X]
        }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: at scale 2.5, a factor of 1.4 aims at 3.5, which is clamped to 3. The
            // matrix is then scaled by 3 / 2.5 = 1.2 around the fingers' focus.
            val target = (scale * detector.scaleFactor).coerceIn(minScale, maxScale)
            val factor = target / scale
            drawMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            fixBounds()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onViewTapListener?.invoke(this@PhotoDraweeView)
            return onViewTapListener != null
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Below the middle of the range it zooms to maxScale, otherwise back to minScale. With
            // 1 and 3 the switch point is 2.
            val target = if (scale < (minScale + maxScale) / 2f) maxScale else minScale
            val factor = target / scale
            drawMatrix.postScale(factor, factor, e.x, e.y)
            fixBounds()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // There is no panning at minimum zoom.
            if (scale <= minScale) return false
            // distanceX is the previous position minus the current one, so negating it moves the
            // image with the finger.
            drawMatrix.postTranslate(-distanceX, -distanceY)
            fixBounds()
            return true
        }
    })

    /** Keeps the zoomed image covering the view: no empty border can be dragged in. */
    private fun fixBounds() {
        drawMatrix.getValues(values)
        val s = values[Matrix.MSCALE_X]
        val w = width.toFloat()
        val h = height.toFloat()
        // Example: width 100 at scale 2 gives minX = -100, and the translation is held between
        // -100 and 0, so the image edges never come inside the view. Below scale 1, minX is
        // positive, and taking the minimum with 0 pins the translation to 0.
        val minX = w - w * s
        val minY = h - h * s
        values[Matrix.MTRANS_X] = values[Matrix.MTRANS_X].coerceIn(minOf(minX, 0f), 0f)
        values[Matrix.MTRANS_Y] = values[Matrix.MTRANS_Y].coerceIn(minOf(minY, 0f), 0f)
        drawMatrix.setValues(values)
        invalidate()
    }

    /** Back to the fitted image. */
    fun resetScale() {
        drawMatrix.reset()
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed the pager must not take the drag.
        parent?.requestDisallowInterceptTouchEvent(scale > minScale || event.pointerCount > 1)
        // Always true, so this view keeps receiving the whole gesture; two fingers above also
        // block the parent, so a pinch at minimum zoom is not taken.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // Saving and restoring keeps the matrix from affecting anything drawn after this view.
        val saveCount = canvas.save()
        canvas.concat(drawMatrix)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
