package frames

import android.graphics.Bitmap
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.common.references.CloseableReference

/**
 * Keeps the frames of an animation ready in a set of reusable bitmaps: from [startIndex] on, the
 * next [count] frames, each mapped through [probe] to the frame that stands for it, that are in
 * [loadableIndices]. [bitmapCache] holds the slot of each loaded frame; [putBitmap] draws a frame
 * into a bitmap through [renderer].
 */
class FrameBitmapLoader(
    val bitmapFactory: PlatformBitmapFactory,
    val probe: ProbeResult,
    val loadableIndices: Set<Int>,
    private val frameCount: Int,
    private val renderer: (Int, Bitmap) -> Unit
) {
    /** The frame shown now, -1 before the first one. */
    var startIndex: Int = -1

    val bitmapCache = HashMap<Int, FrameBitmapSlot>()

    /** The loaded frame in the middle of the ready ones. */
    var middleIndex: Int = 0

    /** Set when the ready frames no longer follow the frame shown and must be loaded again. */
    var needsRefresh: Boolean = false

    fun count(): Int = frameCount

    fun putBitmap(index: Int, bitmap: CloseableReference<Bitmap>) {
        renderer(index, bitmap.get())
    }
}
