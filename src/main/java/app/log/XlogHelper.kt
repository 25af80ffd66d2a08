/*
 * Sets up the Mars xlog file logger and reports through xlogReady whether LogUtil may write to it.
 * init loads the native libraries, configures an Xlog instance and opens its appender. It sets
 * xlogReady only after every step succeeds, and the directory getters build the paths it uses.
 */
package app.log

import text.StringFormatter

object XlogHelper {
    var xlogReady = false
    /**
     * Receives message sizes from LogUtil, and is replaced on every init call, even when xlog is
     * already ready.
     */
    var xlogAnalyzer: app.dispatch.NestedBitSet? = null

    fun getXlogCacheDir(): String {
        val context = app.util2.AppUtils.appContext
        return StringFormatter.concat(context.filesDir.absolutePath, "/xlog")
    }

    fun getExternalLogDir(): String {
        val context = app.util2.AppUtils.appContext
        val externalDir = context.getExternalFilesDir(null)
        return StringFormatter.concat(externalDir?.absolutePath, "/log")
    }

    fun getExternalXlogDir(): String {
        val context = app.util2.AppUtils.appContext
        val externalDir = context.getExternalFilesDir(null)
        return StringFormatter.concat(externalDir?.absolutePath, "/xlog")
    }

    fun init(from: XlogInitType, analyzer: app.dispatch.NestedBitSet) {
        xlogAnalyzer = analyzer
        // A repeated init only swaps the analyzer; a failed init leaves xlogReady false, so a
        // later call tries again.
        if (xlogReady) {
            return
        }
        try {
            System.loadLibrary("c++")
            System.loadLibrary("xlog")
        } catch (e: Throwable) {
            LogUtil.logError("XLOG", "init xlog load library failed: $e")
            return
        }
        try {
            // Logging here stays on the Android side: debug never uses xlog, and logError checks
            // xlogReady, which is still false.
            LogUtil.debug("XLOG", "init xlog logPath: ${getExternalXlogDir()} cachePath: ${getXlogCacheDir()}")
            val xlog = com.tencent.mars.xlog.Xlog()
            // Keeps log files for 3 * 24 * 3600 = 259200 seconds, which is three days.
            xlog.setMaxAliveTime(0L, 3 * 24 * 3600L)
            com.tencent.mars.xlog.Log.setLogImp(xlog)
            com.tencent.mars.xlog.Log.setConsoleLogOpen(false)
            com.tencent.mars.xlog.Log.appenderOpen(
                com.tencent.mars.xlog.Xlog.LEVEL_INFO,
                com.tencent.mars.xlog.Xlog.AppednerModeAsync,
                getXlogCacheDir(),
                getExternalXlogDir(),
                "vgo_xlog",
                0
            )
        } catch (e: Throwable) {
            LogUtil.logError("XLOG", "init xlog set log impl failed: $e")
            return
        }
        // Set only after the appender opened, so the info line below is the first message that
        // also reaches xlog.
        xlogReady = true
        LogUtil.info("XLOG", "init xlog success, from ${from.origin}")
    }
}
