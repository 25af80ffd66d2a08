package checks

/** Argument checks whose failure message is a format template filled with the given values. */
object Preconditions {
    /** Throws IllegalArgumentException with [template] formatted with [args] unless [expression] holds. */
    @JvmStatic
    fun checkArgument(expression: Boolean, template: String, vararg args: Any?) {
        if (!expression) {
            throw IllegalArgumentException(String.format(template, *args))
        }
    }
}
