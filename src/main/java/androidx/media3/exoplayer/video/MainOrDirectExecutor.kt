package androidx.media3.exoplayer.video

import app.threading.HandlerThreads
import java.util.concurrent.Executor

/**
 * The app's executor kept under this package name (not media3 code), picked by kind: kind 1 runs
 * each task on the main thread.
 */
class MainOrDirectExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        when (kind) {
            1 -> HandlerThreads.getMainHandler().post(command)
            else -> command.run()
        }
    }
}
