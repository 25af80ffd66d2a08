/*
 * Queues dialog triggers and shows them one at a time on the main thread, and also serves as an
 * SVGA parse callback that reuses the same fields for other data. scheduleNextDialog goes on only
 * when nothing is current and the app is in the foreground. It takes a trigger from pollTrigger
 * under the instance lock, then postTrigger posts a delayed DispatchRunnable that replaces any
 * earlier one. When the shown dialog goes away, onCurrentDismissed records the time and dialog
 * type, removes that trigger and schedules again, so each dismissal is what moves the queue
 * forward. In the parse callbacks, currentTrigger holds a file path, lastPriority a SvgaNetView,
 * pendingTask a string and triggerQueue a callback list.
 */
package app.dialog

import android.os.SystemClock
import app.ui.dispatch3.AnalyticsEvent
import app.config2.DispatchRunnable
import app.log.LogUtil
import app.util3.PermissionScenario
import app.threading.HandlerThreads
import app.util2.AppForegroundTracker
import app.image.ResultCallback
import com.telvilia.appbaseui.dialog.IDialogTrigger
import com.telvilia.selmeria.module.common.SvgaNetView
import com.opensource.svgaplayer.SVGAParser
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * @Description 弹窗优先级调度器，同时用作 SVGA 解析回调（两种用途共用同一组字段）
 */
class PriorityDialogScheduler : SVGAParser.ParseCompletion {

    /**
     * Waiting triggers in order; in the parse role the same list is passed on as a list of
     * ResultCallback.
     */
    var triggerQueue = ArrayList<Any?>()

    /**
     * The trigger posted or showing; while it is non-null, scheduleNextDialog does nothing, and
     * only onCurrentDismissed clears it.
     */
    var currentTrigger: Any? = null

    /** The waiting triggers as the enqueue path reads and inserts them (the same list). */
    @Suppress("UNCHECKED_CAST")
    val queue: MutableList<IDialogTrigger>
        get() = triggerQueue as MutableList<IDialogTrigger>

    /** The same waiting triggers, as the notice center drops them (NotifyCenter). */
    val items: MutableList<IDialogTrigger>
        get() = queue

    /**
     * Wall-clock time of the last dismissal, read by scheduleNextDialog to shorten the wait; the
     * parse callback reads it as an elapsedRealtime start instead.
     */
    var lastDismissTime: Long = 0

    /**
     * dialogType of the last dismissed trigger, compared with the next trigger's type.
     */
    var lastPriority: Any? = null

    /**
     * The last runnable posted to the main handler, kept so that a newer post can cancel it.
     */
    var pendingTask: Any? = null

    fun scheduleNextDialog() {
        if (currentTrigger != null) return
        if (AppForegroundTracker.getInstance().isAppForeground.value != true) return
        val trigger = pollTrigger() ?: return
        // Only a trigger of the same type as the last dismissed one waits. With autoNextInternal
        // 5000 and a dismissal 2000 ms ago, the delay is 3000; after 6000 ms it is -1000, clamped
        // to 0.
        val action = if (lastPriority != null && lastPriority == trigger.getPriority().dialogType) {
            trigger.getPriority().autoNextInternal
        } else {
            0L
        }
        val now = System.currentTimeMillis()
        var actualDelayMillis = action - (now - lastDismissTime)
        if (actualDelayMillis < 0) actualDelayMillis = 0
        // Set before posting, so a second call during the delay returns early instead of posting
        // another trigger.
        currentTrigger = trigger
        LogUtil.debug(TAG, "actualDelayMillis: ${actualDelayMillis / 1000}s")
        postTrigger(trigger, actualDelayMillis)
    }

    /**
     * Each pass removes the head it just checked and peeks at the next one. The returned trigger
     * stays in the queue until onCurrentDismissed removes it, and an empty queue gives null.
     */
    fun pollTrigger(): IDialogTrigger? {
        synchronized(this) {
            var diaTrigger: IDialogTrigger? = null
            // 丢弃队首中 canTrigger() 返回 true 的触发器
            do {
                diaTrigger?.run { triggerQueue.remove(this) }
                diaTrigger = triggerQueue.firstOrNull() as IDialogTrigger?
            } while (diaTrigger != null && diaTrigger.canTrigger())
            LogUtil.debug(TAG, "pop trigger: $triggerQueue, resSize: ${triggerQueue.size}")
            return diaTrigger
        }
    }

    /**
     * Type and time are read before currentTrigger is cleared. scheduleNextDialog runs inside this
     * lock, and pollTrigger can take the same lock again because it is reentrant.
     */
    fun onCurrentDismissed() {
        synchronized(this) {
            lastDismissTime = System.currentTimeMillis()
            lastPriority = (currentTrigger as IDialogTrigger?)?.getPriority()?.dialogType
            (currentTrigger as IDialogTrigger?)?.setOnTriggerListener(null)
            currentTrigger?.run { triggerQueue.remove(this) }
            currentTrigger = null
            scheduleNextDialog()
        }
    }

    fun postTrigger(trigger: IDialogTrigger, actualDelayMillis: Long) {
        (pendingTask as DispatchRunnable?)?.run { HandlerThreads.getMainHandler().removeCallbacks(this) }
        pendingTask = DispatchRunnable(2, trigger)
        HandlerThreads.getMainHandler().postDelayed(pendingTask as DispatchRunnable, actualDelayMillis)
    }

    /**
     * Success path: logs the parse time, caches the entity under its file path when the view
     * allows it, then starts the animation.
     */
    override fun k(videoItem: SVGAVideoEntity) {
        val netView = lastPriority as SvgaNetView
        val costTime = SystemClock.elapsedRealtime() - lastDismissTime
        val svgaKey = currentTrigger as String?
        LogUtil.debug("SvgaNetView", "playSvga decodeFromInputStream success. status: ${netView.status}, costTime: $costTime")
        if (netView.enableDecodeCache) {
            PermissionScenario.getInstance().put(svgaKey, videoItem)
        }
        netView.startAnimation(videoItem, pendingTask as String?, triggerQueue as ArrayList<ResultCallback>)
    }

    /**
     * Failure path: sets the view's status, deletes the file on an IO coroutine so the disk work
     * leaves the calling thread, and reports the error.
     */
    override fun onError(e: Throwable?) {
        val errorMsg = e?.message
        val svgaKey = currentTrigger as String?
        LogUtil.logError("SvgaNetView", "playSvga decodeFromInputStream error. delete the file, file:${svgaKey}, error:${errorMsg}")
        SvgaNetView.updateStatus(lastPriority as SvgaNetView, 6)
        GlobalScope.launch(Dispatchers.IO) {
            File(svgaKey).delete()
        }

        // 上报
        AnalyticsEvent("resource_play_error", 7).apply {
            this.putString("type", "4")
            this.putString("msg", "playSvga decodeFromInputStream error")
            // Keeps the text after the last "/": "/x/y/a.svga" gives "a.svga", and a path with no
            // slash stays whole.
            this.putString("name", "${svgaKey!!.substring(svgaKey.lastIndexOf("/") + 1)}")
        }.report()
    }

    companion object {
        private const val TAG = "PriorityDialogScheduler"

        @JvmField
        var instance: PriorityDialogScheduler? = null

        /** The shared scheduler, created on first use. */
        @JvmStatic
        fun getInstance(): PriorityDialogScheduler {
            // Checks again inside the lock, so two threads racing on first use still create only
            // one instance.
            if (instance == null) {
                synchronized(PriorityDialogScheduler::class.java) {
                    if (instance == null) {
                        instance = PriorityDialogScheduler()
                    }
                }
            }
            return instance!!
        }
    }
}
