package app.evaluate

import android.app.Activity
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The one pending reason to ask for an app rating. A new event replaces the pending one; the next
 * screen that resumes consumes it. FAMILY events are left for the family and task screens, which
 * read them in their own onResume.
 */
object SharedStore {
    @JvmField
    var pendingEvent: Event<ReportType>? = null

    /** Set once [onResume] has been hooked into every activity's resume. */
    @JvmField
    var registered = false

    /** Called from every activity's onResume. */
    @JvmStatic
    fun onResume(activity: Activity) {
        val event = pendingEvent ?: return
        if (event.payload == ReportType.FAMILY) return
        event.getContentIfNotHandled() ?: return
        GlobalScope.launch(Dispatchers.Main) {
            showEvaluate(activity)
        }
    }

    /** Shows the rating prompt in [activity] when the backend says it is due. */
    @JvmStatic
    suspend fun showEvaluate(activity: Activity) {
        AppRatingPrompt(activity).show()
    }
}
