/*
 * Keeps one shared instance that registers lifecycle callbacks on the application context.
 */
package lifecycle

import android.app.Application
import app.util2.AppUtils

/** Registers the app's activity lifecycle listeners with the application. */
class ListenerRegistry private constructor() {

    /**
     * The cast requires AppUtils.appContext to be the Application object; any other Context throws
     * ClassCastException.
     */
    fun register(callbacks: Application.ActivityLifecycleCallbacks) {
        (AppUtils.appContext as Application).registerActivityLifecycleCallbacks(callbacks)
    }

    companion object {
        private val instance = ListenerRegistry()

        @JvmStatic
        fun getInstance(): ListenerRegistry = instance
    }
}
