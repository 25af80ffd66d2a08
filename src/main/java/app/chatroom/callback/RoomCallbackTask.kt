/*
 * One class serves several callback roles, picked by the type code set at construction, and reuses
 * the untyped fields target, extra and active with a different meaning in each role. As a PCM
 * audio source, start puts a byte queue in extra, read drains it into 16-bit samples while active
 * holds, and stop clears active and drops the queue. The IM callbacks act on a chat layout and
 * message, a join controller and room id, or a room admin and its fragment. For gifts,
 * checkAndShow plays queued events, with active marking one in progress, and scheduleShow posts a
 * task to the main thread.
 */
package app.chatroom.callback

import android.os.Handler
import android.os.Looper
import chatkit.MessageSendCallback
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.gift.banner.TaskRunnable
import app.log.LogUtil
import roomstate.RoomState
import app.threading.HandlerThreads
import app.util.ActionCallback
import app.util2.AppUtils
import app.roomadmin.RoomAdminFragment
import ui.MessageItem
import chatroom.im.ChatRoomJoinController
import chatroom.im.GroupMessageOptCallback
import com.bumptech.glide.request.Request
import com.telvilia.chatroom.repository.room.proto.RoomAdmin
import com.telvilia.selmeria.module.room.component.gift.common.SelriLioImplInterface
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.im.chat.VChatLayout
import com.tencent.aai.audio.data.PcmAudioDataSource
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import java.util.Collections
import java.util.LinkedList
import java.util.WeakHashMap
import tech.renlefen.mgp.asr.base.utils.ByteArrayBlockingQueue

/**
 * Multi-purpose callback whose behaviour depends on [type]: PCM audio source,
 * IM join callbacks, gift animation queue, request tracking and admin updates.
 */
class RoomCallbackTask : PcmAudioDataSource, SimpleResultCallback, V2TIMCallback {

    /**
     * Each code decides how target, extra and active are read by the methods below, so a cast
     * inside a method only holds for the matching code.
     */
    companion object {
        private const val TYPE_CHAT_JOIN = 1
        private const val TYPE_JOIN_GROUP = 2
        private const val TYPE_REQUEST_LISTS = 3
        private const val TYPE_GIFT_QUEUE = 4
        private const val TYPE_EMPTY = 5
        private const val TYPE_REQUEST_TRACKER = 6
        private const val TYPE_ROOM_ADMIN = 7
    }

    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    @JvmField
    var extra: Any? = null

    /**
     * Means the joinRoom flag in chat join, the report flag in join group, the super-admin flag
     * for admins, the reading flag for audio, the playing flag for gifts, and is printed as
     * isPaused for the tracker.
     */
    @JvmField
    var active: Boolean = false

    constructor(type: Int) {
        this.type = type
        // List roles get empty containers and TYPE_EMPTY leaves both fields null; every other code
        // stores a log tag string in target, which read uses when it logs an error.
        when (type) {
            TYPE_REQUEST_LISTS -> {
                target = mutableListOf<Any>()
                extra = mutableListOf<Any>()
            }
            TYPE_EMPTY -> {
            }
            TYPE_REQUEST_TRACKER -> {
                // The weak-keyed set lets its entries go once nothing else refers to them, while
                // the list in extra holds strong references; cancelRequest checks both.
                target = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
                extra = mutableListOf<Any>()
            }
            else -> {
                // Logger tag for the audio data source
                target = StringBuilder("LorraDor ").append(RoomCallbackTask::class.java.simpleName).toString()
            }
        }
    }

    // ---- Constructors for specific callback types ----

    constructor(anim: SelriLioImplInterface<*>) {
        type = TYPE_GIFT_QUEUE
        target = anim
        extra = LinkedList<Any>()
        // The queue starts empty and active starts false, so the first checkAndShow can play at
        // once.
        anim.setAnimationListener(ActionCallback(2, this))
    }

    constructor(layout: VChatLayout, item: MessageItem, joinRoom: Boolean) {
        type = TYPE_CHAT_JOIN
        target = layout
        extra = item
        active = joinRoom
    }

    constructor(controller: ChatRoomJoinController, roomId: String, result: Boolean) {
        type = TYPE_JOIN_GROUP
        extra = controller
        target = roomId
        active = result
    }

    constructor(admin: RoomAdmin, isSuperAdmin: Boolean, fragment: RoomAdminFragment) {
        type = TYPE_ROOM_ADMIN
        target = admin
        active = isSuperAdmin
        extra = fragment
    }

    // ---- Business logic methods ----

    private fun handleCode(value: Int?) {}

    override fun isSetSaveAudioRecordFiles(): Boolean = false

    override fun onError(code: Int, msg: String?) {
        val statusImpl = V2TIMManager.getInstance().loginStatus
        LogUtil.logError(
            "IMChatRoom",
            buildString {
                append("[JoinRoomImControllerImpl] joinGroup error, code:")
                append(code)
                append(", desc:")
                append(msg)
                append(", im login status:")
                append(statusImpl)
            }
        )
        // This code is only logged here as the expired-signature case; this method makes no retry.
        if (code == -10001) {
            LogUtil.info(
                "JoinRoomImControllerImpl",
                "d2 expired, im user sig is expired, will do join group again after App level  update it and re login im"
            )
        }

        // The event is sent only when the constructor flag was set, with type "2" here and "1" in
        // onSuccess.
        if (active) {
            val event = AnalyticsEvent("im_reconnected_join_room_group", 7)
            event.putString("type", "2")
            event.putString("code", code.toString())
            event.putString("msg", msg ?: "null")
            event.report()
        }
    }

    /**
     * Only the chat-join role reacts, by posting a short toast; other roles ignore this error.
     */
    override fun onError(code: Int?) {
        when (type) {
            TYPE_CHAT_JOIN -> AppUtils.postShortToastRes(2131887787)
            else -> {}
        }
    }

    override fun onSuccess() {
        when (type) {
            TYPE_CHAT_JOIN -> {
                val chatLayout = target as VChatLayout
                val chatManager = chatLayout.chatManager
                val item = extra as MessageItem
                // The joinRoom flag from the constructor is passed through, and
                // MessageSendCallback gets the same layout and item.
                chatManager.sendMessage(item, active, MessageSendCallback(chatLayout, item))
            }
            TYPE_JOIN_GROUP -> {
                val controller = extra as ChatRoomJoinController
                val roomId = target as String
                // Recorded before the check below, so it is set even when the room is no longer
                // the current one.
                controller.joinedRoomId = roomId
                val state = RoomState.roomStore
                // The receive option is set only while the joined id still matches the active room
                // in the store.
                if (roomId == state.roomState.roomId && state.isRoomActive()) {
                    V2TIMManager.getMessageManager()
                        .setGroupReceiveMessageOpt(roomId, 0, GroupMessageOptCallback(true))
                }
                LogUtil.info("IMChatRoom", "[JoinRoomImControllerImpl]joinGroup Success, id:$roomId")
                if (active) {
                    val event = AnalyticsEvent("im_reconnected_join_room_group", 7)
                    event.putString("type", "1")
                    event.report()
                }
            }
            else -> {
                // Any type other than the two above reaches this branch and must carry a RoomAdmin
                // in target and a RoomAdminFragment in extra, or these casts throw.
                val admin = target as RoomAdmin
                admin.admin = true
                val l = active
                admin.superAdmin = l
                val adminFragment = extra as RoomAdminFragment
                val adapter = adminFragment.adminAdapter
                adapter.notifyItemsChanged()
                adminFragment.updateAdminCount()
                if (l) {
                    Analytics.logEvent("r_sp_admin_set_suc")
                }
            }
        }
    }

    // ---- PcmAudioDataSource implementation ----

    override fun read(s: ShortArray, n: Int): Int {
        // Returns -1 before start or after stop, since both leave extra null.
        if (extra == null) return -1
        // Each sample takes two bytes, low byte first: bytes 0x34 then 0x12 give sample 0x1234.
        val byteCount = n * 2
        val bytes = ByteArray(byteCount)
        var totalBytesRead = 0
        try {
            // Collects until byteCount bytes arrive or active turns false; stop clears active and
            // offers one byte to the queue.
            while (totalBytesRead < byteCount && active) {
                val blockingQueue = extra as ByteArrayBlockingQueue
                totalBytesRead += blockingQueue.takeBuffer(bytes, totalBytesRead)
            }
            for (i in s.indices) {
                val index = i * 2
                // The low byte is masked with 0xFF so its sign bit does not spread into the high
                // bits.
                s[i] = ((bytes[index + 1].toInt() shl 8) or (bytes[index].toInt() and 0xFF)).toShort()
            }
        } catch (ex: Exception) {
            // Any exception is logged under the tag held in target, and the count read so far is
            // still returned.
            val message = "read:" + LogUtil.appendStackTrace("", ex)
            LogUtil.logError(target as String, message)
        }
        // Reports samples, not bytes: 640 bytes read give 320.
        return totalBytesRead / 2
    }

    override fun start() {
        active = true
        // A fresh queue with capacity 128000 on each start, so bytes left from an earlier session
        // are not reused.
        extra = ByteArrayBlockingQueue(128000)
    }

    override fun stop() {
        active = false
        val queue = extra as ByteArrayBlockingQueue?
        if (queue != null) {
            queue.offer(0.toByte())
            extra = null
        }
    }

    override fun toString(): String {
        return when (type) {
            // In this role target is the weak request set, so numRequests counts only requests
            // still held there.
            TYPE_REQUEST_TRACKER ->
                "${super.toString()}{numRequests=${(target as Set<*>).size}, isPaused=$active}"
            else -> super.toString()
        }
    }

    // ---- Request tracking and gift queue ----

    fun cancelRequest(request: Request?, force: Boolean): Boolean {
        // A null request counts as handled.
        if (request == null) return true
        val contains = (target as MutableSet<Any>).remove(request)
        var executor = (extra as MutableList<Any>).remove(request)
        // A request found in either the set or the list is cleared; false means this tracker held
        // neither.
        if (contains || executor) {
            request.clear()
            if (force) {
                request.clear()
            }
            return true
        }
        return false
    }

    fun scheduleShow(delayMs: Long?) {
        // With no delay, the shared main handler is created once under the class lock and the task
        // is posted at once with code 0; with a delay, code 1 is used.
        if (delayMs == null) {
            val obj = synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                HandlerThreads.mainHandler!!
            }
            obj.post(TaskRunnable(this, 0))
            return
        }
        HandlerThreads.getMainHandler().postDelayed(TaskRunnable(this, 1), delayMs)
    }

    fun checkAndShow() {
        val giftEventQueue = extra as LinkedList<Any?>
        val currentSendingGift = active
        val queueSize = giftEventQueue.size
        LogUtil.debug("SelriLioEventQueue", "checkAndShow isPlaying:$currentSendingGift, giftEventQueue size:$queueSize")
        // Nothing starts while active marks a gift in progress.
        if (!active && queueSize > 0) {
            // The head is removed even when it is refused, so a refused gift is dropped rather
            // than tried again.
            val candidateGift = giftEventQueue.poll()
            var shouldScheduleNextCheck = false
            if (candidateGift == null) {
                shouldScheduleNextCheck = true
            } else {
                val animView = target as SelriLioImplInterface<Any?>
                val playStarted = animView.accepts(candidateGift)
                if (playStarted) {
                    active = true
                } else {
                    shouldScheduleNextCheck = true
                    LogUtil.logError("SelriLioEventQueue", "playAnim return false")
                }
            }
            // Checks again after 2000 ms only when events remain; an empty queue schedules
            // nothing.
            if (shouldScheduleNextCheck && giftEventQueue.size > 0) {
                val interval = 2000L
                scheduleShow(interval)
            }
        }
    }
}
