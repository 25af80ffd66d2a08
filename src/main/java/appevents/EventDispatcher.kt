package appevents

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The single thread on which app events are added to the Facebook SDK's event queue. */
object EventDispatcher {
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
}
