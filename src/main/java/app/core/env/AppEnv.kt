package app.core.env

import android.content.pm.ApplicationInfo
import app.util2.AppUtils

/**
 * The build environment the app runs in.
 */
object AppEnv {
    /** The environment state the app runs in, as its start-up sets it; 0 until it is set. */
    @JvmField
    var state: Int = 0

    /** True for a debuggable build. */
    val isDebug: Boolean
        get() = (AppUtils.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
