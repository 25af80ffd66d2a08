package animation

import android.os.Handler
import android.os.Looper
import app.im.StartupTask
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts rendered frames as on time, late or dropped; every 2 s the check (StartupTask kind 19)
 * applies or reverts the pending frame-rate changes, and every 10 s the frame cache is cleaned
 * (kind 20).
 */
object RenderingFpsMonitor {
    @JvmField
    val onTimeFrames = AtomicInteger(0)

    @JvmField
    val lateFrames = AtomicInteger(0)

    @JvmField
    val droppedFrames = AtomicInteger(0)

    /** Frame-rate changes waiting for the next check, by frame rate. */
    @JvmField
    val pendingFps = HashMap<Int, Int>()

    /** The frame-rate adjustment in force, by frame rate. */
    @JvmField
    val fpsAdjustments = HashMap<Int, Int>()

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val fpsCheckTask = StartupTask(19)

    @JvmField
    val cacheCleanupTask = StartupTask(20)

    /** Moves the adjustment of [fps] by [delta]. */
    @JvmStatic
    fun adjustFps(fps: Int, delta: Int) {
        synchronized(fpsAdjustments) {
            fpsAdjustments[fps] = (fpsAdjustments[fps] ?: 0) + delta
        }
    }
}
