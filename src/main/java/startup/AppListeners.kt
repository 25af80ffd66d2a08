package startup

import app.util2.AppForegroundTracker

/** The lifecycle listeners the app registers at start. */
object AppListeners {
    /** Follows whether any activity is started, which is the app's foreground state. */
    @JvmStatic
    val defaultListener: AppForegroundTracker
        get() = AppForegroundTracker.getInstance()
}
