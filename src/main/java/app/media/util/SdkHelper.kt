package app.media.util

/**
 * A helper whose work is run again on a refresh; the refresh (DelayedTask 11) runs it under the
 * crash shield, so a helper that failed once is skipped from then on.
 */
interface SdkHelper {
    fun onRefresh()
}
