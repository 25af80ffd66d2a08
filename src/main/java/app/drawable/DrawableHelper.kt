package app.drawable

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import app.image.NinePatchBitmapCache
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Nine-patch backgrounds from downloaded images (chat bubbles, badges): the source images keep the
 * nine-patch markers in their 1-pixel border (black pixels in the top and left edges mark the
 * stretchable parts, in the bottom and right edges the content area).
 */
object DrawableHelper {

    /** The shared cache of downloaded nine-patch bitmaps, keyed by their URL. */
    @JvmStatic
    fun bitmapCache(): NinePatchBitmapCache = NinePatchBitmapCache.getInstance()

    /**
     * A nine-patch drawable of [bitmap] named [srcName]: a bitmap that already carries a compiled
     * chunk is used as it is; otherwise the markers of its border are read and the border is cut
     * off. Null when the bitmap has no usable markers.
     */
    @JvmStatic
    fun createNinePatch(resources: Resources, bitmap: Bitmap, srcName: String?): NinePatchDrawable? {
        val compiled = bitmap.ninePatchChunk
        if (compiled != null && NinePatch.isNinePatchChunk(compiled)) {
            return NinePatchDrawable(resources, bitmap, compiled, Rect(), srcName)
        }
        val width = bitmap.width
        val height = bitmap.height
        if (width < 3 || height < 3) return null
        val xDivs = markedRanges(width - 2) { x -> bitmap.getPixel(x + 1, 0) }
        val yDivs = markedRanges(height - 2) { y -> bitmap.getPixel(0, y + 1) }
        if (xDivs.isEmpty() || yDivs.isEmpty()) return null
        val xPadding = markedRanges(width - 2) { x -> bitmap.getPixel(x + 1, height - 1) }
        val yPadding = markedRanges(height - 2) { y -> bitmap.getPixel(width - 1, y + 1) }
        val content = Bitmap.createBitmap(bitmap, 1, 1, width - 2, height - 2)
        content.density = bitmap.density
        val padding = Rect(
            xPadding.firstOrNull() ?: 0,
            yPadding.firstOrNull() ?: 0,
            if (xPadding.size >= 2) width - 2 - xPadding[1] else 0,
            if (yPadding.size >= 2) height - 2 - yPadding[1] else 0,
        )
        val chunk = buildChunk(xDivs, yDivs, padding)
        return NinePatchDrawable(resources, content, chunk, padding, srcName)
    }

    /** Start and end offsets of each run of black marker pixels among [count] edge pixels. */
    private inline fun markedRanges(count: Int, pixelAt: (Int) -> Int): List<Int> {
        val ranges = ArrayList<Int>()
        var inRun = false
        for (i in 0 until count) {
            val pixel = pixelAt(i)
            val marked = Color.alpha(pixel) == 255 && Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0
            if (marked && !inRun) {
                ranges.add(i)
                inRun = true
            } else if (!marked && inRun) {
                ranges.add(i)
                inRun = false
            }
        }
        if (inRun) ranges.add(count)
        return ranges
    }

    /** The serialized nine-patch chunk (the platform's Res_png_9patch layout) for these divisions. */
    private fun buildChunk(xDivs: List<Int>, yDivs: List<Int>, padding: Rect): ByteArray {
        val colors = (xDivs.size + 1) * (yDivs.size + 1)
        val buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size + yDivs.size + colors)).order(ByteOrder.nativeOrder())
        buffer.put(1.toByte())
        buffer.put(xDivs.size.toByte())
        buffer.put(yDivs.size.toByte())
        buffer.put(colors.toByte())
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(padding.left)
        buffer.putInt(padding.right)
        buffer.putInt(padding.top)
        buffer.putInt(padding.bottom)
        buffer.putInt(0)
        xDivs.forEach { buffer.putInt(it) }
        yDivs.forEach { buffer.putInt(it) }
        repeat(colors) { buffer.putInt(NO_COLOR) }
        return buffer.array()
    }

    /** The chunk's marker for a region that is not one solid colour. */
    private const val NO_COLOR = 0x00000001
}
