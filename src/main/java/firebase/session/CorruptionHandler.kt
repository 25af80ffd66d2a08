/*
 * Serves as the DataStore corruption handler: it logs the CorruptionException with the current
 * process name and replaces the unreadable data with PrefsData(true).
 */
package firebase.session

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import app.prefs.PrefsData
import app.utils.ProcessUtils

internal object CorruptionHandler : Function1<CorruptionException, PrefsData> {

    override fun invoke(ex: CorruptionException): PrefsData {
        val sdkInt = Build.VERSION.SDK_INT
        // From API 33 the platform gives the name directly; API 28 to 32 use
        // Application.getProcessName, and older versions or a null name go to ProcessUtils, then
        // an empty name.
        val processName = if (sdkInt >= 33) {
            Process.myProcessName()
        } else {
            // Falls back to the helper when the platform gives no name.
            (if (sdkInt >= 28) Application.getProcessName() else null)
                ?: ProcessUtils.currentProcessName()
                ?: ""
        }
        Log.w(
            "FirebaseSessionsRepo",
            "CorruptionException in sessions DataStore in " + processName + ".",
            ex,
        )
        return PrefsData(true)
    }
}
