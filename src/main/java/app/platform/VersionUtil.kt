package app.platform

import android.os.Build

/** Checks of the running Android version. */
object VersionUtil {
    /** Whether the device runs Android 8.0 (O, API 26) or later. */
    @JvmStatic
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
