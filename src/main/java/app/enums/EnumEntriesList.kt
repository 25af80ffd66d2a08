/*
 * Presents an enum's entries array as a read-only list that uses each entry's ordinal as its
 * index, so lookups need no scan. On serialization, writeReplace puts EnumEntriesSerialized in its
 * place.
 */
package app.enums

import java.io.Serializable
import kotlin.collections.AbstractList

/**
 * Read-only list over the entries of an enum class, serialized through [EnumEntriesSerialized].
 */
class EnumEntriesList<E : Enum<*>>(private val entries: Array<E>) : AbstractList<E>(), Serializable {
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // An entry whose ordinal points at a different element, such as one from another enum,
        // gives -1.
        if (entries.getOrNull(ordinal) != element) return -1
        return ordinal
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) == element
}
