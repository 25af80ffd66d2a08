package app.enums

import app.entries.EnumEntriesFactory
import java.io.Serializable

// Serialized form of an enum entries list: only the enum class is stored
internal class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {
    val enumClass: Class<*> = entries.javaClass.componentType!!

    private fun readResolve(): Any {
        // On read the list is rebuilt from the class's current constants, not stored ones.
        val enums = enumClass.enumConstants as Array<Enum<*>>
        return EnumEntriesFactory.create(enums)
    }

    companion object {
        private const val serialVersionUID = 0L
    }
}
