package app.indexing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * Indexes the view tree of one activity: the activity is held weakly, and screenshots are taken
 * on uiHandler (the main thread) while the indexing task waits.
 */
class UiTreeIndexer(activity: Activity) {
    val activityRef = WeakReference(activity)

    val uiHandler = Handler(Looper.getMainLooper())

    companion object {
        /** Log tag of the indexer. */
        @JvmStatic
        fun tag(): String = "UiTreeIndexer"
    }
}
