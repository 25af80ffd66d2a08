package app.utils

import java.io.File

/** Finds the name of the process this code runs in. */
object ProcessUtils {

    /**
     * Asks ActivityThread for the current process name and falls back to /proc/self/cmdline;
     * null when neither gives one.
     */
    @JvmStatic
    fun currentProcessName(): String? {
        val fromThread = try {
            Class.forName("android.app.ActivityThread").getMethod("currentProcessName").invoke(null) as String?
        } catch (e: Exception) {
            null
        }
        if (!fromThread.isNullOrEmpty()) {
            return fromThread
        }
        return try {
            File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }.ifEmpty { null }
        } catch (e: Exception) {
            null
        }
    }
}
