package androidx.work.impl

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture

/**
 * One run of a work request's worker (the app's copy of WorkManager's WorkerWrapper): [d] the
 * request, [e] its worker, [p] the worker's result, [g] the result once read; [b] ends the run and
 * completes [q] with whether it succeeded. The steps are d_2 kinds 24 (start) and 25 (read result).
 */
class WorkerRun(@JvmField val d: WorkSpec, @JvmField val e: ListenableWorker) {
    @JvmField
    val p: SettableFuture<ListenableWorker.Result> = SettableFuture.create()

    @JvmField
    var g: ListenableWorker.Result? = null

    @JvmField
    val q: SettableFuture<Boolean> = SettableFuture.create()

    /** Ends the run: a missing result counts as a failure. */
    fun b() {
        q.set(g is ListenableWorker.Result.Success)
    }

    companion object {
        @JvmField
        val r: String = Logger.tagWithPrefix("WorkerWrapper")
    }
}
