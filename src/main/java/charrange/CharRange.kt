/*
 * Presents a CharProgression as a closed range whose bounds are first and last, and treats all
 * empty ranges as equal.
 */
package charrange

import kotlin.ranges.ClosedRange

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive), ClosedRange<Char> {
    override val start: Char get() = first

    override val endInclusive: Char get() = last

    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    /**
     * All empty ranges hash to -1 to agree with equals; e.g. 'a'..'b' gives 31*97+98 = 3105.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first.code + last.code)

    override fun isEmpty(): Boolean = first.code > last.code

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of characters. */
        val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
