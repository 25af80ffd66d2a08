package preview

import android.hardware.Camera
import kotlin.math.abs

/** Picks a camera size for recording or preview from the sizes a camera offers. */
class SizeUtil private constructor() {

    /**
     * The size at least [minWidth] wide whose width-to-height ratio is nearest [ratio] (the
     * narrowest such size among equals); when none is that wide, the widest size offered.
     */
    fun pickSize(sizes: List<Camera.Size>, minWidth: Int, ratio: Float): Camera.Size {
        val sorted = sizes.sortedBy { it.width }
        var best: Camera.Size? = null
        var bestDiff = Float.MAX_VALUE
        for (size in sorted) {
            if (size.width < minWidth) continue
            val diff = abs(size.width.toFloat() / size.height - ratio)
            if (diff < bestDiff) {
                best = size
                bestDiff = diff
            }
        }
        return best ?: sorted.last()
    }

    companion object {
        private val instance = SizeUtil()

        @JvmStatic
        fun getInstance(): SizeUtil = instance
    }
}
