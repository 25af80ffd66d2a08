package background

import app.log.LogUtil

/** A follow-up queued on [BackgroundExecutor]; kind 0: one pending stats report was delivered. */
class BackgroundTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> LogUtil.info("StatsReporter", "pending report delivered")
        }
    }
}
