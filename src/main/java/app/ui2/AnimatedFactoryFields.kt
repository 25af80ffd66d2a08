package app.ui2

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.animated.factory.AnimatedImageFactory
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory

/*
 * The fields of Fresco's animated factory that its decode callback (SwitchingCallback.decode)
 * reads and fills; Fresco keeps them private, so they are reached by reflection.
 */

private fun field(name: String) = AnimatedFactoryV2Impl::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The factory's animated-image factory, built on the first decode. */
var AnimatedFactoryV2Impl.e: AnimatedImageFactory?
    get() = field("mAnimatedImageFactory").get(this) as AnimatedImageFactory?
    set(value) = field("mAnimatedImageFactory").set(this, value)

/** The factory's bitmap factory. */
val AnimatedFactoryV2Impl.a: PlatformBitmapFactory
    get() = field("mPlatformBitmapFactory").get(this) as PlatformBitmapFactory

/** Whether the factory renders animations with its balanced strategy. */
val AnimatedFactoryV2Impl.k: Boolean
    get() = field("mUseBalancedAnimationStrategy").getBoolean(this)
