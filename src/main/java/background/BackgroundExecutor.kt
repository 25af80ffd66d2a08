package background

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The single background thread on which report follow-ups run. */
object BackgroundExecutor {
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()
}
