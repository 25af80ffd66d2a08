package app.animated

import com.facebook.imagepipeline.animated.base.AnimatedImage
import com.facebook.imagepipeline.animated.base.AnimatedImageResult
import com.facebook.imagepipeline.animated.factory.AnimatedImageDecoder
import com.facebook.imagepipeline.animated.factory.AnimatedImageFactory
import com.facebook.imagepipeline.animated.factory.AnimatedImageFactoryImpl
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.facebook.imagepipeline.image.CloseableImage

/**
 * The animated-image factory that an animated factory builds on its first decode: GIF and
 * animated WebP decode through Fresco's own factory. The decode callbacks also use its
 * animated-WebP decoder ([webpDecoder]) and animated-GIF decoder ([gifDecoder]), each null when
 * its module is not in the app, and its wrapping of a decoded image ([createImage]).
 */
class AnimatedDecoderHelper(
    backendProvider: AnimatedDrawableBackendProvider,
    bitmapFactory: PlatformBitmapFactory,
    isNewRenderImplementation: Boolean
) : AnimatedImageFactory by AnimatedImageFactoryImpl(backendProvider, bitmapFactory, isNewRenderImplementation) {

    companion object {
        @JvmStatic
        val webpDecoder: AnimatedImageDecoder? = try {
            Class.forName("com.facebook.animated.webp.WebPImage").getDeclaredConstructor().newInstance() as AnimatedImageDecoder
        } catch (e: Throwable) {
            null
        }

        @JvmStatic
        val gifDecoder: AnimatedImageDecoder? = try {
            Class.forName("com.facebook.animated.gif.GifImage").getDeclaredConstructor().newInstance() as AnimatedImageDecoder
        } catch (e: Throwable) {
            null
        }

        /** Wraps the decoded [image] (from [source]) as a closeable animated image. */
        @JvmStatic
        fun createImage(source: String?, options: ImageDecodeOptions, image: AnimatedImage): CloseableImage {
            val result = AnimatedImageResult.newBuilder(image)
                .setSource(source)
                .setBitmapTransformation(options.bitmapTransformation)
                .build()
            return CloseableAnimatedImage(result)
        }
    }
}
