package sdk

import android.os.Build

/**
 * Android version checks.
 */
object SdkVersion {
    /**
     * True on Android 10 (API 29, Q) and later, where scoped storage applies and media is reached
     * through its content path rather than a file path.
     */
    @JvmStatic
    fun isQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
