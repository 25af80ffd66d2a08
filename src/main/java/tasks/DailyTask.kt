package tasks

import app.analytics3.AppEventQueueBridge as AppEventQueue
import com.facebook.internal.FetchedAppSettingsManager

/** Kind 24: the app-events logger's daily task, refreshing the settings of every app that logged. */
class DailyTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            24 -> {
                val applicationIds = HashSet<String>()
                for (pair in AppEventQueue.getKeySet()) {
                    applicationIds.add(pair.applicationId)
                }
                for (applicationId in applicationIds) {
                    FetchedAppSettingsManager.queryAppSettings(applicationId, true)
                }
            }
        }
    }
}
