package androidx.work.impl

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture

/**
 * One run of a work request's worker (the app's copy of WorkManager's WorkerWrapper): [workSpec] the
 * request, [worker] its worker, [workerResultFuture] the worker's result, [result] the result once read; [finish] ends the run and
 * completes [successFuture] with whether it succeeded. The steps are d_2 kinds 24 (start) and 25 (read result).
 */
class WorkerRun(@JvmField val workSpec: WorkSpec, @JvmField val worker: ListenableWorker) {
    @JvmField
    val workerResultFuture: SettableFuture<ListenableWorker.Result> = SettableFuture.create()

    @JvmField
    var result: ListenableWorker.Result? = null

    @JvmField
    val successFuture: SettableFuture<Boolean> = SettableFuture.create()

    /** Ends the run: a missing result counts as a failure. */
    fun finish() {
        successFuture.set(result is ListenableWorker.Result.Success)
    }

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("WorkerWrapper")
    }
}
