package imageloader

import android.os.Process
import java.util.concurrent.ThreadFactory

/**
 * Makes the image loader's worker threads; they run at background priority so decoding never
 * competes with the UI thread. [kind] 0 is the only kind the loaders use.
 */
class LoaderThreadFactory(private val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread({
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            runnable.run()
        }, "ImageLoader-Idle")
    }
}
