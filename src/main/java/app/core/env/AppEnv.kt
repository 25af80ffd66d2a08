package app.core.env

import android.content.pm.ApplicationInfo
import app.util2.AppUtils

/**
 * The build environment the app runs in.
 */
object AppEnv {
    /** True for a debuggable build. */
    val isDebug: Boolean
        get() = (AppUtils.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
