package futures

import java.util.concurrent.Executor

/** A listener waiting on a future: the task, where it runs, and the listener added before it. */
class ListenerEntry(@JvmField val task: Runnable?, @JvmField val executor: Executor?) {
    @JvmField
    var next: ListenerEntry? = null
}
