package enums

/**
 * The values of an enum whose constants are kept as their ordinals plus one (1 … [count]), in
 * declaration order, as `values()` gives them.
 */
object EnumValues {
    @JvmStatic
    fun ordinals(count: Int): IntArray = IntArray(count) { it + 1 }
}
