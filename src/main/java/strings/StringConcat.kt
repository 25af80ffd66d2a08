package strings

/**
 * String building for messages: the parts are joined in order with nothing between them, and a
 * null part shows as "null".
 */
object StringConcat {
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }
}
