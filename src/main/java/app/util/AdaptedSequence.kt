/*
 * Adapts a source to a Sequence, with kind choosing how it is read: 0 lines of a BufferedReader, 1
 * an existing Iterator, 2 an array, 3 an Iterable, otherwise a CharSequence.
 */
package app.util

import java.io.BufferedReader

class AdaptedSequence(private val kind: Int, val source: Any) : Sequence<Any?> {
    constructor(reader: BufferedReader) : this(0, reader)

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> {
                LineIterator(this)
            }
            1 -> {
                // The same iterator object is returned on every call, so a sequence of this kind
                // can be walked only once.
                source as Iterator<Any?>
            }
            2 -> {
                (source as Array<Any?>).iterator()
            }
            3 -> {
                (source as Iterable<Any?>).iterator()
            }
            else -> {
                (source as CharSequence).iterator()
            }
        }
    }
}
