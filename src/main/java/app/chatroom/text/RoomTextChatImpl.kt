/*
 * Keeps the text chat of the room most recently entered and hands it to the screen in two stages.
 * Incoming messages for `currentRoomId` have their quotes linked, are appended to `messages`, and
 * a `SwitchRunnable` carrying them is posted to the shared main-thread handler. The display
 * methods then update `displayedMessages` and notify every registered list. Entering a room sets
 * `currentRoomId`. A failed entry clears it and the message list, so later room messages are
 * dropped until the next successful entry.
 */
package app.chatroom.text

import app.calculator.AutoSlideTask
import app.dispatch2.SwitchRunnable
import app.threading.HandlerThreads
import app.log.LogUtil
import chatroom.message.ChatRoomMessage
import com.telvilia.chatroom.manager.controller.enter.EnterRoomEventListener
import com.telvilia.im.chatroomim.chat.RoomTextChatController
import android.os.Handler
import android.os.Looper

class RoomTextChatImpl :
    RoomTextChatController,
    EnterRoomEventListener {
    /**
     * Every message accepted for the current room, in arrival order; `linkQuotedMessage` searches
     * it, so a quote can only resolve to a message added earlier.
     */
    val messages: MutableList<ChatRoomMessage> = ArrayList()
    /**
     * Filled only by the display methods below, so it can lag behind `messages` until the posted
     * tasks have run.
     */
    val displayedMessages: MutableList<ChatRoomMessage> = ArrayList()
    /**
     * Gate for `addRoomMessage` and `addRoomMessages`; a room id that does not match this value is
     * ignored.
     */
    var currentRoomId: String? = null

    val messagesById: MutableMap<String, ChatRoomMessage> = LinkedHashMap()

    /** The room chat lists shown on screen, told on the main thread of each displayed change. */
    private val displayListeners = java.util.concurrent.CopyOnWriteArrayList<com.telvilia.im.chatroomim.chat.RoomTextChatMessageListener>()

    fun registerDisplayMsg(listener: com.telvilia.im.chatroomim.chat.RoomTextChatMessageListener) {
        // `addIfAbsent` keeps a list registered twice from being told of each change twice.
        displayListeners.addIfAbsent(listener)
    }

    fun unregisterDisplayMsg(listener: com.telvilia.im.chatroomim.chat.RoomTextChatMessageListener) {
        displayListeners.remove(listener)
    }

    /** Shows [list] (on the main thread): adds it to [displayedMessages] and tells the lists. */
    fun displayMessages(list: List<ChatRoomMessage>) {
        displayedMessages.addAll(list)
        // Iteration over the copy-on-write list uses a snapshot, so a listener may unregister
        // itself inside its callback.
        displayListeners.forEach { it.onMessagesReceived(list) }
    }

    /** Shows one [message] (on the main thread). */
    fun displayMessage(message: ChatRoomMessage) {
        displayedMessages.add(message)
        displayListeners.forEach { it.onMessageUpdated(message) }
    }

    /** Clears the shown messages (on the main thread). */
    fun clearDisplayed() {
        displayedMessages.clear()
        displayListeners.forEach { it.onMessagesCleared() }
    }

    /** Listeners of custom chat messages, by the message type they handle. */
    val customChatMsgListener: MutableMap<Int?, MutableList<com.telvilia.im.chatroomim.chat.CustomChatMsgListener>> = LinkedHashMap()

    /**
     * Only records the room; earlier messages are not cleared here, and `isReconnect` is not used.
     */
    override fun onEnterRoomResult(
        roomId: String,
        isReconnect: Boolean,
    ) {
        LogUtil.info("IMChatRoom", "[RoomTextChatControllerImpl]onJoinedRoom, roomId: $roomId")
        currentRoomId = roomId
    }

    /**
     * With `currentRoomId` null, no non-null room id matches, so every add through the
     * room-checked methods is dropped from here on.
     */
    override fun onEnterRoomFailed(
        roomId: String,
        isReconnect: Boolean?,
        reason: Int,
        minGoldNumber: Long,
    ) {
        LogUtil.info("IMChatRoom", "[RoomTextChatControllerImpl]onLeftRoom clearMsgList")
        currentRoomId = null
        clearMessages()
    }

    /**
     * Has no room check of its own; a type other than 1 is only logged and is still added.
     */
    fun addChatRoomMessage(message: ChatRoomMessage) {
        if (message.type != 1) {
            LogUtil.warn("RoomTextChatControllerImpl", "addChatRoomMessage with special type: ${message.type}")
        }
        // Linking before adding keeps the message from matching its own id.
        linkQuotedMessage(message)
        messages.add(message)
        // The main handler is created lazily once under a class lock and shared with other callers
        // of `HandlerThreads`.
        val handler =
            synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                HandlerThreads.mainHandler!!
            }
        // The message is shown only later, when the posted task runs on the main thread.
        handler.post(SwitchRunnable(this, 11, message))
    }

    fun addRoomMessage(
        message: ChatRoomMessage,
        roomId: String,
    ) {
        // Example: with `currentRoomId` "A", a message for room "B" is silently dropped.
        if (roomId == currentRoomId) {
            addChatRoomMessage(message)
        }
    }

    fun addRoomMessages(
        roomId: String,
        message: List<ChatRoomMessage>,
    ) {
        if (roomId != currentRoomId) {
            return
        }
        // All items are linked before any is added, so a message can only quote messages from
        // earlier calls, not one from the same batch.
        for (item in message) {
            linkQuotedMessage(item)
        }
        messages.addAll(message)
        val handler =
            synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                HandlerThreads.mainHandler!!
            }
        handler.post(SwitchRunnable(this, 10, message))
    }

    /**
     * Takes the first message with a matching id; when nothing matches, or the quote has no id,
     * the quote is left unchanged.
     */
    fun linkQuotedMessage(message: ChatRoomMessage) {
        val quoteMessage = message.quoteMessage
        if (quoteMessage != null && quoteMessage.quotedMessageId != null) {
            val quotedMessage =
                messages.find {
                    it.id == quoteMessage.quotedMessageId
                }
            if (quotedMessage != null) {
                quoteMessage.message = quotedMessage
            }
        }
    }

    fun clearMessages() {
        // The raw list is cleared at once, while the displayed side is cleared later by the posted
        // task.
        messages.clear()
        val handler =
            synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                HandlerThreads.mainHandler!!
            }
        handler.post(AutoSlideTask(17, this))
    }
}
