/*
 * Takes multi-send gift notices as JSON and, for the room currently in RoomState, either adds
 * their chat messages to the room text chat at once or holds them back. A notice goes out at once
 * only if more than 1000 ms have passed since the last direct dispatch and no delayed task is
 * scheduled. Otherwise its messages join pendingMessages, and if nothing is scheduled yet, a
 * DelayedTask is posted on the main handler 1000 ms later. onReceiveMsg runs handleGiftEvent under
 * a class-wide lock, so lastNotifyTime, scheduled and pendingMessages change for one caller at a
 * time.
 */
package app.chatroom

import android.os.SystemClock
import com.google.gson.Gson
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import app.countdown.DelayedTask
import app.log.LogUtil
import chatroom.message.ChatRoomMessage
import chatroom.message.ChatRoomMessageCenter
import roomstate.RoomState
import app.threading.HandlerThreads

class GiftNotifyListener : RoomNotifyMsgListener {
    /**
     * Messages held back by throttling; handleGiftEvent only adds to this list and never empties
     * it.
     */
    val pendingMessages = ArrayList<ChatRoomMessage>()
    var lastNotifyTime: Long = 0L
    var scheduled = false

    fun handleGiftEvent(event: MultipleSendGiftEvent) {
        // Notices with a null roomId or for another room are dropped.
        if (event.roomId == null || event.roomId!! != RoomState.roomStore.roomState.roomId) return
        val currentTime = SystemClock.elapsedRealtime()
        // Example: with lastNotifyTime 5000, a notice at 5800 (gap 800) is queued, and one at 6200
        // (gap 1200) goes out at once if nothing is scheduled.
        if ((currentTime - lastNotifyTime > 1000L) && !scheduled) {
            val messages = event.convertToChatRoomMessage()
            RoomState.roomStore.roomState.roomId?.let {
                ChatRoomMessageCenter.roomTextChat.addRoomMessages(it, messages)
            }

            // Remember when messages were last dispatched
            lastNotifyTime = SystemClock.elapsedRealtime()
        } else {
            // Queue the gift messages as pending
            pendingMessages.addAll(event.convertToChatRoomMessage())

            // Post the pending-message runnable after 1000ms
            if (!scheduled) {
                // Set before posting, so later notices only queue and do not post a second task.
                scheduled = true
                HandlerThreads.getMainHandler()
                    .postDelayed(DelayedTask(13, this), 1000L)
            }
        }
    }

    override fun onReceiveMsg(type: Int, groupId: String, content: String?) {
        try {
            content?.let {
                val notify = Gson()
                    .fromJson(it, MultipleSendGiftEvent::class.java)

                // The lock is the class object, so it is shared by every instance of this
                // listener.
                synchronized(GiftNotifyListener::class.java) {
                    handleGiftEvent(notify)
                }
                LogUtil.debug("ChatRoomGiftMsgComponent", "onReceiveMsg groupId:$groupId, notify:$notify")
            }
        } catch (exception: Exception) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                "onReceiveMsg exception:",
                exception.message,
                "ChatRoomGiftMsgComponent"
            )
        }
    }

}
