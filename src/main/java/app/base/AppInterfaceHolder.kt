package app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Holds the app-side interface that base screens call into, and tracks the activity on top so
 * that callers can reach the current screen.
 */
object AppInterfaceHolder {
    @JvmField
    var appInterface: Any? = null

    /** The most recently resumed activity that has not been destroyed since, if any. */
    @JvmField
    var currentActivity: Activity? = null

    /** Callbacks MyApplication registers to keep [currentActivity] up to date. */
    fun activityCallbacks(): Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) {
                    currentActivity = null
                }
            }
        }
}
