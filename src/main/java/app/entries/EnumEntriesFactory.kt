package app.entries

import app.enums.EnumEntriesList

/**
 * Builds the read-only entries list of an enum class from its constants.
 */
object EnumEntriesFactory {
    fun <E : Enum<*>> create(entries: Array<E>): List<E> = EnumEntriesList(entries)
}
