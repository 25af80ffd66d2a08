package common

/** Helpers for values a caller computes only for their side effects. */
object Values {
    /** Evaluates to nothing: the argument was computed for its side effects and is dropped. */
    @JvmStatic
    fun discard(@Suppress("UNUSED_PARAMETER") value: Any?) {
    }
}
