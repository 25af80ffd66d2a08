package mathutil

/**
 * Range helpers for offsets into text.
 */
object MathUtils {
    /**
     * The half-open range [start, end): end itself is not included.
     */
    @JvmStatic
    fun rangeUntil(start: Int, end: Int): IntRange = start until end
}
