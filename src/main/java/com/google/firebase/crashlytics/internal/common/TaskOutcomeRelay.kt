package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The app's task relay (kept under this package name, not SDK code): hands the outcome of the task
 * it continues to [completer], its result on success and its failure otherwise.
 */
class TaskOutcomeRelay(
    private val completer: TaskCompletionSource<Any?>,
    @Suppress("unused") private val kind: Int,
) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            completer.setResult(task.result)
        } else {
            completer.setException(task.exception ?: IllegalStateException("Task failed without an exception"))
        }
        return null
    }
}
