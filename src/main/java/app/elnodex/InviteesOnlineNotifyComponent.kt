/*
 * Receives IM system messages and, by their integer type, parses the JSON payload with Gson into
 * an event. It hands that event to one of four floating-view singletons, or, for game invites, to
 * a registered callback. Each dispatch creates the view's static current instance lazily under a
 * lock on the view class, then calls addTrigger on it. Malformed JSON is logged and dropped, and
 * messages with null data or an unlisted type trigger nothing. The loaded and loading flags are
 * state written by the invite message fetcher.
 */
package app.elnodex

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.appbase.repository.user.proto.InviteesOnlineNotifyEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.GameInviteEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomConveneEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.SubscribedActivityStartedEvent
import com.telvilia.im.system.IMSystemMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import app.dispatch.AcceptPkFunction
import app.log.LogUtil

/**
 * 接收跨房间的系统通知消息，按类型分发到不同的浮窗提示
 */
class InviteesOnlineNotifyComponent : IMSystemMsgListener {
    /**
     * Set true by InviteUserMessageFetcher only after a successful fetch; nothing in this class
     * resets it.
     */
    var loaded: Boolean = false
    /**
     * Cleared by the fetcher whether its request succeeds or fails.
     */
    var loading: Boolean = false

    companion object {
        private const val TAG = "InviteesOnlineNotifyComponent"

        var instance: InviteesOnlineNotifyComponent? = null
        var initialized: Boolean = false

        /**
         * Invitees 数据有变化
         */
        private fun dispatchInviteeOnlineNotify(data: String) {
            // Only JsonSyntaxException is caught; any other exception from parsing or addTrigger
            // propagates to onReceiveMsg's caller.
            try {
                // A new Gson instance is built for every message.
                val event =
                    Gson().fromJson(data, InviteesOnlineNotifyEvent::class.java)
                // Double-checked creation: the unlocked check skips the lock once the view exists,
                // and the second check inside the lock stops a racing thread from replacing a view
                // another thread just created.
                if (InviteesOnlineFloatingView.current == null) {
                    synchronized(InviteesOnlineFloatingView::class.java) {
                        if (InviteesOnlineFloatingView.current == null) {
                            InviteesOnlineFloatingView.current = InviteesOnlineFloatingView()
                        }
                    }
                }

                InviteesOnlineFloatingView.current!!.addTrigger(event)
                LogUtil.debug(
                    TAG,
                    "handleReceiveCrossRoomMsg : $event"
                )
            } catch (e: JsonSyntaxException) {
                LogUtil.logError(TAG, "handleReceiveCrossRoomMsg exception:${e.message}")
            }
        }

        private fun dispatchRoomConveneNotify(data: String) {
            try {
                val event =
                    Gson().fromJson(data, RoomConveneEvent::class.java)
                // Same lazy, lock-guarded creation as for the invitee view, applied to the room
                // convene view.
                if (RoomConveneFloatingView.current == null) {
                    synchronized(RoomConveneFloatingView::class.java) {
                        if (RoomConveneFloatingView.current == null) {
                            RoomConveneFloatingView.current = RoomConveneFloatingView()
                        }
                    }
                }
                RoomConveneFloatingView.current!!.addTrigger(event)
                LogUtil.debug(
                    TAG,
                    "handleReceiveCrossRoomMsg : $event"
                )
            } catch (e: JsonSyntaxException) {
                LogUtil.logError(TAG, "handleReceiveCrossRoomMsg exception:${e.message}")
            }
        }

        private fun dispatchActivityStartedNotify(data: String) {
            try {
                val event =
                    Gson().fromJson(data, SubscribedActivityStartedEvent::class.java)
                // Same lazy, lock-guarded creation, applied to the activity-started view.
                if (ActivityStartedFloatingView.current == null) {
                    synchronized(ActivityStartedFloatingView::class.java) {
                        if (ActivityStartedFloatingView.current == null) {
                            ActivityStartedFloatingView.current = ActivityStartedFloatingView()
                        }
                    }
                }
                ActivityStartedFloatingView.current!!.addTrigger(event)
                LogUtil.debug(
                    TAG,
                    "handleReceiveCrossRoomMsg : $event"
                )
            } catch (e: JsonSyntaxException) {
                LogUtil.logError(TAG, "handleReceiveCrossRoomMsg exception:${e.message}")
            }
        }

        /**
         * 游戏邀请回调，为空时改为展示推荐房间浮窗
         */
        var gameInviteCallback: AcceptPkFunction? = null

        /** [gameInviteCallback] under the name the room screen clears it by. */
        var listener: AcceptPkFunction?
            get() = gameInviteCallback
            set(value) { gameInviteCallback = value }
    }

    /**
     * Dispatch runs synchronously on whichever thread delivers the message; the debug log records
     * whether that is the main thread.
     */
    override fun onReceiveMsg(
        imMsgType: Int,
        data: String?,
        time: Long,
        originalMsg: V2TIMMessage
    ) {
        LogUtil.debug(
            TAG,
            InviteesOnlineNotifyComponent::class.java.simpleName +
                    " onReceiveMsg is main thread: " +
                    (Looper.getMainLooper().thread == Thread.currentThread()) +
                    " data: $data"
        )
        // 消息转发处理
        if (data != null) {
            // Types 9, 17 and 12 go to the activity-started, invitee-online and room-convene
            // views, and 19 is a game invite; any other type is only logged at info level with its
            // payload.
            when (imMsgType) {
                9 -> {
                    /* 预约活动开始 */
                    dispatchActivityStartedNotify(data)
                }

                17 -> {
                    /* Invitees online */
                    dispatchInviteeOnlineNotify(data)
                }

                12 -> {
                    /* 召开房间 */
                    dispatchRoomConveneNotify(data)
                }

                19 -> {
                    /* 游戏邀请 */
                    try {
                        // When a callback is registered, the invite is converted to preparing-game
                        // info and passed to it, and no floating view is touched. With no
                        // callback, it is converted to recommend-room info and queued on the
                        // recommend room view instead.
                        val gameInviteEvent =
                            Gson().fromJson(data, GameInviteEvent::class.java)
                        (gameInviteCallback)?.let { callback ->
                            callback.invoke(gameInviteEvent.convertToPreparingGameInfo())
                        } ?: run {
                            if (RecommendRoomFloatingView.current == null) {
                                synchronized(RecommendRoomFloatingView::class.java) {
                                    if (RecommendRoomFloatingView.current == null) {
                                        RecommendRoomFloatingView.current =
                                            RecommendRoomFloatingView()
                                    }
                                }
                            }
                            RecommendRoomFloatingView.current!!.addTrigger(gameInviteEvent.convertToRecommendRoomInfo())
                        }
                        // This log runs on both paths, after the callback or the view has received
                        // the event.
                        LogUtil.debug(
                            TAG,
                            "handleReceiveCrossRoomMsg : $gameInviteEvent"
                        )
                    } catch (e: JsonSyntaxException) {
                        LogUtil.logError(TAG, "handleReceiveCrossRoomMsg exception:${e.message}")
                    }
                }

                else -> {
                    LogUtil.info(TAG, "not support notify event: $data")
                }
            }
        }
    }
}
