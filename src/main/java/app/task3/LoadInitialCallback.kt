/*
 * Resumes a suspended coroutine from a Play services Task: success resumes with the result,
 * cancellation cancels it, and failure resumes with the exception. onResult resumes instead with a
 * TaskResult; only one resume may happen, because a second one throws.
 */
package app.task3

import kotlinx.coroutines.CancellableContinuation
import app.paging.TaskResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class LoadInitialCallback(private val continuation: CancellableContinuation<Any?>) :
    OnCompleteListener<Any?> {
    fun onResult(data: List<Any?>, position: Any?) {
        continuation.resume(TaskResult(null, position, data))
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resume(task.result)
            return
        }
        continuation.resumeWithException(exception)
    }
}
