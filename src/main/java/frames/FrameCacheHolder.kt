package frames

import com.facebook.fresco.animation.bitmap.BitmapFrameCache

/** Holds the frame cache of an animation's renderer, whose frames the compositor reuses. */
class FrameCacheHolder(@JvmField val cache: BitmapFrameCache)
