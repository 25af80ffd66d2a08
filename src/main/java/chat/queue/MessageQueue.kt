/*
 * Collects IM messages into a shared pending list and schedules flushTask on a background handler,
 * so a burst of arrivals is handled in one run. All access to pending and all scheduling is
 * synchronized on the list itself. While deleting is set, scheduling is skipped.
 */
package chat.queue

import app.im.StartupTask
import app.threading.HandlerThreads
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

object MessageQueue {

    @JvmField
    val pending = mutableListOf<V2TIMMessage>()
    @JvmField
    var deleting = false

    fun enqueue(msg: V2TIMMessage) {
        synchronized(pending) {
            // A message already in the list (by equals) is not added again and does not
            // reschedule.
            if (!pending.contains(msg)) {
                pending += msg
                scheduleFlush()
            }
        }
    }

    fun enqueueAll(msgs: List<V2TIMMessage>) {
        synchronized(pending) {
            for (message in msgs) {
                if (!pending.contains(message)) {
                    pending += message
                }
                scheduleFlush()
            }
        }
    }

    fun deleteMessages(cachedMessages: ArrayList<V2TIMMessage>?) {
        synchronized(pending) {
            deleting = true
            V2TIMManager.getMessageManager().deleteMessages(cachedMessages, DeleteImMessageCallback(cachedMessages))
        }
    }

    val flushTask =
        StartupTask(2)

    @JvmStatic
    fun scheduleFlush() {
        synchronized(pending) {
            if (deleting || pending.isEmpty()) return
            // Removing the queued task first means each call restarts the 1.5-second delay. Steady
            // small arrivals therefore keep postponing the flush until 25 messages accumulate.
            HandlerThreads.getBackgroundHandler().removeCallbacks(flushTask)
            // 累積 25 則以上立即處理，否則延遲 1.5 秒
            if (pending.size >= 25) {
                HandlerThreads.getBackgroundHandler().post(flushTask)
            } else {
                HandlerThreads.getBackgroundHandler().postDelayed(flushTask, 1500L)
            }
        }
    }

}
