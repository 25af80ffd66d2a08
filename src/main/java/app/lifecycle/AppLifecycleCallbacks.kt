package app.lifecycle

import android.app.Application
import app.util2.AppForegroundTracker

/**
 * The activity callbacks MyApplication registers to track whether the app is in the foreground:
 * every callback goes to the shared AppForegroundTracker, whose foreground LiveData the app observes.
 */
class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks by AppForegroundTracker.getInstance()
