package app.startup

import app.envcheck.SecurityInitTask
import app.log.LogUtil

/** Runs the security-info start-up task to its end and logs whether it produced an id. */
suspend fun runInitTask(task: SecurityInitTask) {
    val id = task.run()
    LogUtil.info("MainActivity", "security info task completed, has id: ${id != null}")
}
