package text

/** Log-line builders. */
object StringBuilders {
    /** A builder that already holds [prefix]. */
    @JvmStatic
    fun startWith(prefix: String): StringBuilder = StringBuilder(prefix)
}
