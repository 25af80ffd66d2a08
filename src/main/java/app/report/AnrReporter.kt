/*
 * Checks the system's list of processes in an error state for a not-responding entry belonging to
 * this app. When one is found, it sends a log built from the main thread's current stack,
 * serialized as a JSON array of frame strings. The log is sent only if the stack differs from
 * lastStackTrace and LocaleResolver.isFacebookUserAction accepts the main thread. All of reportAnr
 * runs under CrashShield: it returns at once if AnrReporter is flagged as crashing, and any
 * throwable goes to handleThrowable instead of escaping.
 */
package app.report

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.im.StartupTask
import app.media.util.LocaleResolver
import app.utils2.ScreenUtils
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    /**
     * Compared with each entry's uid, so that entries for other processes are ignored.
     */
    @JvmField
    val appUid = Process.myUid()
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    var lastStackTrace = ""

    @JvmField
    val cacheQueue = StartupTask(4)

    fun reportAnr(manager: ActivityManager) {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            manager.processesInErrorState?.let { errorStateInfos ->
                for (errorStateInfo in errorStateInfos) {
                    if (errorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && errorStateInfo.uid == appUid) {
                        val mainThread = Looper.getMainLooper().thread
                        val stackElements = mainThread.stackTrace
                        val stackTrace = JSONArray()
                        for (stackElement in stackElements) {
                            stackTrace.put(stackElement.toString())
                        }
                        val stackTraceString = stackTrace.toString()
                        // Report each distinct main-thread stack only once
                        if (stackTraceString != lastStackTrace && LocaleResolver.isFacebookUserAction(mainThread)) {
                            // Only the most recent stack is kept, so the stacks A, B, A arriving
                            // in turn send three logs.
                            lastStackTrace = stackTraceString
                            ScreenUtils.createAnrLogInfo(errorStateInfo.shortMsg, stackTraceString).send()
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, AnrReporter::class.java)
        }
    }
}
