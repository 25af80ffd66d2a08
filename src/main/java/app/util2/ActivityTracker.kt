/*
 * Registered as activity lifecycle callbacks, it updates AppUtils.instanceRef on resume and pause
 * and ignores every other lifecycle event.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

// Keeps a weak reference to the currently resumed activity.
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(p0: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(p0: Activity) {
    }

    override fun onActivityPaused(p0: Activity) {
        // Clears the reference only if the pausing activity is still the stored one, so a
        // reference already replaced by another resumed activity is kept.
        if (AppUtils.instanceRef?.get() == p0) {
            AppUtils.instanceRef = null
        }
    }

    override fun onActivityResumed(p0: Activity) {
        // The reference is weak, so holding it here does not keep the activity from being garbage
        // collected.
        AppUtils.instanceRef = WeakReference(p0)
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    override fun onActivityStarted(p0: Activity) {
    }

    override fun onActivityStopped(p0: Activity) {
    }
}
