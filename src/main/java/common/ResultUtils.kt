package common

/**
 * Helpers for results a caller computes only for their effect.
 */
object ResultUtils {
    /** Takes a value whose computation had the wanted effect; the value itself is dropped. */
    @JvmStatic
    fun consume(value: Any?) {
    }
}
