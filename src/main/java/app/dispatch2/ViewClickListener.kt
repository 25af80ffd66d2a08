/*
 * Wraps a view's click handling so that a click first runs whatever listener the root view already
 * had and then tries to log an event about the clicked view. Both views are held through weak
 * references, so the listener does not keep them alive, and logging quietly stops once either one
 * has been collected. logEvent builds a JSON payload of the target view and the normalized screen
 * name and hands it to a TransportRunnable run off the UI thread. Each entry point checks
 * CrashShield first and sends any throwable to CrashShield.handleThrowable.
 */
package app.dispatch2

import android.view.View
import org.json.JSONObject
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.viewlistener.ViewListeners
import java.lang.ref.WeakReference
import java.util.Locale

class ViewClickListener(rootView: View, targetView: View, screenName: String) : View.OnClickListener {

    /**
     * Read once at construction from rootView and forwarded to by onClick, so the view's original
     * behaviour is kept; a listener set on rootView later is not seen here.
     */
    val existingListener: View.OnClickListener? = ViewListeners.getClickListener(rootView)

    val targetViewReference = WeakReference<View>(targetView)

    val rootViewReference = WeakReference<View>(rootView)

    /**
     * Lowercased with the default locale, then every "activity" is removed, e.g. "MainActivity"
     * gives "mainactivity" and then "main".
     */
    val normalizedScreenName: String = screenName.lowercase(Locale.getDefault()).replace("activity", "")

    /** The screen's name as the prediction reads it ([normalizedScreenName]). */
    val screenName: String
        get() = normalizedScreenName

    fun logEvent() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val targetView = this.targetViewReference.get()
            val viewWeakReference = this.rootViewReference.get()
            // If either view has been garbage-collected, nothing is logged.
            if (targetView == null || viewWeakReference == null) {
                return
            }
            try {
                // This value is passed to the lookup, to the exclusion check and on to the
                // runnable.
                val context = AppContextHolder.getTextOfView(viewWeakReference)
                val viewTarget = ChatRoomListener.queryEvent(viewWeakReference, context)
                // Only events that were found and are not excluded get sent
                if (viewTarget != null && !RoomSwitchRequest.isExcluded(viewTarget, context)) {
                    val eventData = JSONObject()
                    eventData.put("view", AppContextHolder.getViewJson(targetView, viewWeakReference))
                    eventData.put("screenname", normalizedScreenName)
                    if (!CrashShield.isObjectCrashing(this)) {
                        try {
                            // The JSON is built on the calling thread and only the sending
                            // runnable is moved to a non-UI thread.
                            com.facebook.internal.Utility.runOnNonUiThread(TransportRunnable(eventData, context, this, viewTarget))
                        } catch (err: Throwable) {
                            CrashShield.handleThrowable(err, this)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        } catch (err2: Throwable) {
            CrashShield.handleThrowable(err2, this)
        }
    }

    override fun onClick(view: View) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            // The original listener runs before logging, so if it throws, logEvent is skipped and
            // the throwable goes to handleThrowable.
            this.existingListener?.onClick(view)
            this.logEvent()
        } catch (err: Throwable) {
            CrashShield.handleThrowable(err, this)
        }
    }

    companion object {
        @JvmField
        val attachedViews = HashSet<Any>()
    }
}
