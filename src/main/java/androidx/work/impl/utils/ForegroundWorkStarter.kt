package androidx.work.impl.utils

import android.content.Context
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture

/**
 * Moves an important work's worker into the foreground before it runs (the app's copy of
 * WorkManager's WorkForegroundRunnable): [a] completes once [e] has shown the notification the
 * worker [d] of [c] provided (d_2's last kind), [b] the context.
 */
class ForegroundWorkStarter(
    @JvmField val b: Context,
    @JvmField val c: WorkSpec,
    @JvmField val d: ListenableWorker,
    @JvmField val e: ForegroundUpdater
) {
    @JvmField
    val a: SettableFuture<Void> = SettableFuture.create()

    companion object {
        @JvmField
        val g: String = Logger.tagWithPrefix("WorkForegroundRunnable")
    }
}
