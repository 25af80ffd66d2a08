package app.supplier

import android.graphics.Rect
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend
import com.facebook.imagepipeline.animated.base.AnimatedImageResult
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider
import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil

/**
 * Supplies the drawing backends of an animated factory's images (kind 18, [target] the
 * AnimatedFactoryV2Impl): each decoded image is drawn in its bounds, frames scaled down to the
 * drawable's size as the factory is set up to.
 */
class FactorySupplier(private val kind: Int, private val target: Any?) : AnimatedDrawableBackendProvider {

    override fun get(animatedImageResult: AnimatedImageResult, bounds: Rect?): AnimatedDrawableBackend {
        val downscale = AnimatedFactoryV2Impl::class.java.getDeclaredField("mDownscaleFrameToDrawableDimensions")
            .apply { isAccessible = true }
            .getBoolean(target as AnimatedFactoryV2Impl)
        return AnimatedDrawableBackendImpl(AnimatedDrawableUtil(), animatedImageResult, bounds, downscale)
    }
}
