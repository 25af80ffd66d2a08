package app.dispatch3

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Collections
import java.util.WeakHashMap

/**
 * The task sources still waiting for a result; each leaves [pending] once its task completes
 * (MultiActionHolder.onComplete). Weak keys let a dropped source go.
 */
class TaskTracker {
    val pending: MutableMap<TaskCompletionSource<*>, Boolean> = Collections.synchronizedMap(WeakHashMap())
}
