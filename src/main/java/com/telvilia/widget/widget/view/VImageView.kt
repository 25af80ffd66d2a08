/*
 * Loads remote images into a Fresco drawee view and clips them to the hierarchy's rounding. Most
 * loaders go through loadWhenAttached, which waits for attachment, then for a measured size via
 * loadWhenMeasured, before loadSizedImage builds a resized request, with a low-resolution JPEG
 * placeholder for GIFs. Each request URL is first passed through RedirectResolver.rewriteImageUrl.
 * onSizeChanged turns the rounding params into either outline clipping or a path clip that onDraw
 * applies, and the companion's shared styleConfig switches the GIF placeholder and thumbnail URL
 * on or off for every instance.
 */
package com.telvilia.widget.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder as UriControllerBuilder
import com.facebook.drawee.generic.GenericDraweeHierarchy
import app.ui.util.ImageLoadOnAttachListener
import imageload.ImageLoadOnPreDrawListener
import imageload.ImageLoadRequestListener
import imageload.RectOutlineProvider
import app.ui.util.RoundRectOutlineProvider
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import imageview.AvatarImageHolder
import app.log.LogUtil
import app.media3.RedirectResolver
import app.config2.UserFaceThumbnail
import app.util2.AppUtils
import widgetbase.WidgetAppBase
import java.util.Locale

@SuppressLint("UseKtx")
open class VImageView(context: Context?, attrs: AttributeSet?) : AvatarImageHolder(
    context, attrs
) {
    /**
     * Public, so code outside the class can read or reset it; loadWhenMeasured keeps at most one
     * pre-draw listener registered through it, and onDetachedFromWindow clears it.
     */
    var pendingPreDrawListener: ImageLoadOnPreDrawListener? = null
    /**
     * Reset to 0 whenever loadWhenMeasured registers a new pre-draw listener; nothing in this
     * class increments it.
     */
    var layoutPasses = 0
    /**
     * True only when onSizeChanged found corner radii that the outline cannot express; onDraw then
     * clips to clipPath.
     */
    private var clipEnabled = false
    private val clipPath = Path()
    /**
     * Reused across size changes and always spans 0,0 to the latest width and height.
     */
    private val clipBounds = RectF()

    final override fun setImageUrl(imageUrl: String?) {
        // throws if the widget module has not been initialised
        WidgetAppBase.widgetAppBaseInterface
        super.setImageUrl(RedirectResolver.rewriteImageUrl(imageUrl))
    }

    /**
     * Null or blank URLs clear the image at once, a detached view defers to an attach listener,
     * and an attached view goes on to loadWhenMeasured, so a request is only built once the view
     * has a size.
     */
    fun loadWhenAttached(imageUrl: String?, autoPlay: Boolean = true, cropToSquare: Boolean = true) {
        when {
            imageUrl.isNullOrBlank() -> {
                setImageURI(null as String?)
            }

            !isAttachedToWindow -> {
                addOnAttachStateChangeListener(ImageLoadOnAttachListener(this, imageUrl, autoPlay, cropToSquare))
            }

            else -> {
                loadWhenMeasured(imageUrl, autoPlay, cropToSquare)
            }
        }
    }

    /** Loads [imageUrl] with its corners rounded by [radiusDp] dp (the hierarchy's rounding). */
    fun setCornerImage(imageUrl: String?, radiusDp: Int) {
        // Converts dp to pixels, for example 8 dp at density 2.0 gives 16 px. The clip in
        // onSizeChanged is derived from these params only when the size changes, so a call after
        // layout leaves clipPath and the outline as they were until the next size change.
        val radius = radiusDp * resources.displayMetrics.density
        hierarchy.roundingParams =
            (hierarchy.roundingParams ?: com.facebook.drawee.generic.RoundingParams()).setCornersRadius(radius)
        loadWhenAttached(imageUrl)
    }

    /** Loads an animated GIF, playing it once loaded, at its own aspect (not cropped to a square). */
    fun loadGif(imageUrl: String?) = loadWhenAttached(imageUrl, true, false)

    /** Loads a privilege's animated media (e.g. a banner background) with the default options of loadWhenAttached. */
    fun loadWithOption(imageUrl: String?) {
        loadWhenAttached(imageUrl)
    }

    /** Loads a face image (avatar, cover, game player) the same way as loadWhenAttached. */
    fun loadFaceImage(imageUrl: String?, autoPlay: Boolean = true, cropToSquare: Boolean = true) {
        loadWhenAttached(imageUrl, autoPlay, cropToSquare)
    }

    /** Loads a prop picture clipped to the view's rounding (see onDraw), as loadWhenAttached does. */
    fun loadClippedImage(imageUrl: String?) {
        loadWhenAttached(imageUrl)
    }

    /** Loads a prop picture with the view's rounded corners (see onDraw), as loadWhenAttached does. */
    fun loadRounded(imageUrl: String?) {
        loadWhenAttached(imageUrl)
    }

    /** Loads a small badge image (medal, mount) the same way as loadWhenAttached, playing animations. */
    fun loadStyled(imageUrl: String?) {
        loadWhenAttached(imageUrl)
    }

    /**
     * Width and height fall back to the layout params, which are negative for match_parent or
     * wrap_content; a non-positive size skips resize options. Only null clears the image here, so
     * an empty string still builds a request.
     */
    fun loadSizedImage(imageUrl: String?, autoPlay: Boolean, cropToSquare: Boolean) {
        if (imageUrl == null) {
            setImageURI(null as String?)
        } else {
            var lowResUrl: String? = null
            var finalImageUrl = imageUrl
            val viewWidth = if (width > 0) width else layoutParams.width
            val viewHeight = if (height > 0) height else layoutParams.height
            val timeStamp = AppUtils.DEFAULT_FLAGS
            // Lower-cased so the .gif check ignores case; a URL with anything after .gif, such as
            // a query, is not treated as a GIF.
            val strImageUrl = imageUrl.lowercase(Locale.getDefault())
            // GIFs get a static JPEG thumbnail as their low-res placeholder
            if (strImageUrl.endsWith(".gif") && styleConfig != null) {
                // A URL that already carries a style query becomes its own placeholder unchanged.
                if (finalImageUrl.contains("?x-oss-process=style")) {
                    lowResUrl = finalImageUrl
                } else if (viewWidth > 0) {
                    // Takes the first style, in the order listed, whose width exceeds 95% of the
                    // view width: a 200 px view gives a cut-off of 190. Missing map entries are
                    // skipped, and a view wider than every style gets a JPEG conversion with no
                    // resize.
                    val iWidth = (viewWidth * 0.95f).toInt()
                    val lowSubWidth = UserFaceThumbnail.defaultStyles["style_user_face_x_small"]
                    val width24 = UserFaceThumbnail.defaultStyles["style_user_face_small"]
                    val width48 = UserFaceThumbnail.defaultStyles["style_user_face_middle"]
                    val width96 = UserFaceThumbnail.defaultStyles["style_user_face_clear"]
                    val width156 = UserFaceThumbnail.defaultStyles["style_user_face_high"]
                    lowResUrl = if (lowSubWidth != null && iWidth < lowSubWidth) {
                        finalImageUrl + String.format("?x-oss-process=image/format,jpg/resize,m_lfit,w_%s/quality,q_80", lowSubWidth)
                    } else if (width24 != null && iWidth < width24) {
                        finalImageUrl + String.format("?x-oss-process=image/format,jpg/resize,m_lfit,w_%s/quality,q_80", width24)
                    } else if (width48 != null && iWidth < width48) {
                        finalImageUrl + String.format("?x-oss-process=image/format,jpg/resize,m_lfit,w_%s/quality,q_80", width48)
                    } else if (width96 != null && iWidth < width96) {
                        finalImageUrl + String.format("?x-oss-process=image/format,jpg/resize,m_lfit,w_%s/quality,q_80", width96)
                    } else if (width156 != null && iWidth < width156) {
                        finalImageUrl + String.format("?x-oss-process=image/format,jpg/resize,m_lfit,w_%s/quality,q_80", width156)
                    } else {
                        finalImageUrl + "?x-oss-process=image/format,jpg/quality,q_80"
                    }
                } else {
                    LogUtil.logError("g", "getImageThumbnailBySize failed, invalid size: $viewWidth")
                    lowResUrl = finalImageUrl + "?x-oss-process=image/format,jpg/quality,q_80"
                }
            }

            // Runs after the placeholder is chosen, so the placeholder comes from the caller's
            // URL; a null thumbnail result keeps the raw URL.
            if (cropToSquare && styleConfig != null) {
                val imageRawUrl = finalImageUrl
                finalImageUrl = UserFaceThumbnail.getImageThumbnailBySize(viewWidth, imageRawUrl) ?: imageRawUrl
            }

            val imageRequestBuilder = createRequest(finalImageUrl)
            if (viewWidth > 0 && viewHeight > 0) {
                imageRequestBuilder.setResizeOptions(ResizeOptions(viewWidth, viewHeight))
            }
            val imageRequest = imageRequestBuilder.build()
            val controllerBuilder = Fresco.newDraweeControllerBuilder()
            if (!lowResUrl.isNullOrBlank()) {
                val lowResImageRequestBuilder = createRequest(lowResUrl)
                if (viewWidth > 0 && viewHeight > 0) {
                    lowResImageRequestBuilder.setResizeOptions(ResizeOptions(viewWidth, viewHeight))
                }
                controllerBuilder.setLowResImageRequest(lowResImageRequestBuilder.build())
            }
            controllerBuilder.setImageRequest(imageRequest)
            controllerBuilder.setAutoPlayAnimations(autoPlay)
            // Passing the current controller lets Fresco reuse it instead of building a new one
            // per load.
            controllerBuilder.setOldController(controller)
            val draweeController = controllerBuilder.build()
            setController(draweeController)
        }
    }

    /**
     * Unlike loadSizedImage, sets no resize options, placeholder or autoplay; null or empty input
     * clears the image.
     */
    fun loadProgressive(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            setImageURI(null as String?)
        } else {
            val imageRequestBuilder = createRequest(imageUrl)
            // Only this path sets an IterativeBoxBlurPostProcessor on the request.
            imageRequestBuilder.setPostprocessor(IterativeBoxBlurPostProcessor(3, 10))
            val imageRequest = imageRequestBuilder.build()
            val controllerBuilder = Fresco.newDraweeControllerBuilder()
            controllerBuilder.setImageRequest(imageRequest)
            controllerBuilder.setOldController(controller)
            val draweeController = controllerBuilder.build()
            setController(draweeController)
        }
    }

    /**
     * imageUri is only handed, with this view, to ImageLoadRequestListener, which becomes the
     * controller listener.
     */
    fun loadUriWithCallback(imageUri: Int, imageUrl: String?) {
        if (imageUrl == null) {
            setImageURI(null as String?)
        } else {
            val imageRequest: UriControllerBuilder = Fresco.newDraweeControllerBuilder()
            // throws if the widget module has not been initialised
            WidgetAppBase.widgetAppBaseInterface
            val finalImageUrl: String? = RedirectResolver.rewriteImageUrl(imageUrl)
            // An empty resolved URL goes through ImageRequest.fromUri rather than Uri.parse.
            if (finalImageUrl.isNullOrEmpty()) {
                imageRequest.setImageRequest(ImageRequest.fromUri(finalImageUrl))
            } else {
                imageRequest.setUri(Uri.parse(finalImageUrl))
            }
            imageRequest.setOldController(controller)
            imageRequest.setControllerListener(ImageLoadRequestListener(this, imageUri))
            setController(imageRequest.build())
        }
    }

    /**
     * While the view has no size, any earlier pending listener is removed first, so repeated calls
     * before layout leave a single listener for the latest URL.
     */
    fun loadWhenMeasured(imageUrl: String?, autoPlay: Boolean, cropToSquare: Boolean) {
        if (width <= 0 || height <= 0) {
            pendingPreDrawListener?.let { viewTreeObserver.removeOnPreDrawListener(it) }
            layoutPasses = 0
            val preDrawListener = ImageLoadOnPreDrawListener(this, imageUrl, autoPlay, cropToSquare)
            pendingPreDrawListener = preDrawListener
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
        } else {
            loadSizedImage(imageUrl, autoPlay, cropToSquare)
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingPreDrawListener?.let {
            viewTreeObserver.removeOnPreDrawListener(it)
            pendingPreDrawListener = null
        }
    }

    final override fun onDraw(canvas: Canvas) {
        if (clipEnabled) {
            // Restoring to the saved count keeps the path clip from reaching anything drawn after
            // this view.
            val saveCount = canvas.save()
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restoreToCount(saveCount)
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * The eight radii are x,y pairs per corner, so the outline case needs all x values equal, all
     * y values equal and a positive first radius. Eight values of 12 give a 12 px outline; 12 on
     * the top corners and 0 below, or all zeros, reach the path branch, the latter clipping to a
     * plain rectangle.
     */
    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipBounds.set(0f, 0f, w.toFloat(), h.toFloat())
        val roundingParams = ((hierarchy as GenericDraweeHierarchy).roundingParams)
        val radii = roundingParams?.cornersRadii
        // circles and uniform corners clip via the outline, any other radii via a path
        when {
            roundingParams?.roundAsCircle == true -> {
                clipEnabled = false
                outlineProvider = RectOutlineProvider(w, h)
                clipToOutline = true
            }
            radii != null && radii.size == 8 && radii[0] == radii[2] && radii[2] == radii[4] && radii[4] == radii[6] &&
                    radii[1] == radii[3] && radii[3] == radii[5] && radii[5] == radii[7] && radii.first() > 0f -> {
                val radius = radii.first()
                clipEnabled = false
                outlineProvider = RoundRectOutlineProvider(w, radius, h)
                clipToOutline = true
            }
            radii != null -> {
                outlineProvider = null
                clipToOutline = false
                clipEnabled = true
                clipPath.apply {
                    reset()
                    addRoundRect(clipBounds, radii, Path.Direction.CW)
                    close()
                }
            }
            else -> {
                clipEnabled = false
                outlineProvider = null
                clipToOutline = false
            }
        }
    }

    companion object {
        /**
         * Shared by every instance; while null, loadSizedImage skips both the GIF placeholder and
         * the thumbnail URL.
         */
        @JvmField
        var styleConfig: UserFaceThumbnail? = null

        /**
         * Animations are not auto-played here, unlike the member loaders' default.
         */
        @JvmStatic
        fun loadImage(imageView: VImageView, imageUrl: String?) {
            imageView.loadWhenAttached(imageUrl, autoPlay = false, cropToSquare = true)
        }

        /**
         * Returns a builder so callers can add resize options or a postprocessor before building.
         */
        @JvmStatic
        fun createRequest(imageUrl: String?): ImageRequestBuilder {
            // throws if the widget module has not been initialised
            WidgetAppBase.widgetAppBaseInterface
            return ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(RedirectResolver.rewriteImageUrl(imageUrl)))
        }
    }
}
