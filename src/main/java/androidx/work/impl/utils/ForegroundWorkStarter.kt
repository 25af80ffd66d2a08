package androidx.work.impl.utils

import android.content.Context
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture

/**
 * Moves an important work's worker into the foreground before it runs (the app's copy of
 * WorkManager's WorkForegroundRunnable): [future] completes once [foregroundUpdater] has shown the notification the
 * worker [worker] of [workSpec] provided (d_2's last kind), [context] the context.
 */
class ForegroundWorkStarter(
    @JvmField val context: Context,
    @JvmField val workSpec: WorkSpec,
    @JvmField val worker: ListenableWorker,
    @JvmField val foregroundUpdater: ForegroundUpdater
) {
    @JvmField
    val future: SettableFuture<Void> = SettableFuture.create()

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
    }
}
