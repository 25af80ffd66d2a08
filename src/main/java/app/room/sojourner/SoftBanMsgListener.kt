package app.room.sojourner

import app.im.IMHolder
import app.log.LogUtil
import app.login.LocalUserRepository
import roomstate.RoomState
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.appbase.repository.im.proto.ImOnlinePushEvent
import com.telvilia.im.system.IMSystemMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import app.util2.AppUtils

/**
 * Handles IM messages of type 18 for the current user. Messages are ignored until enabled is set.
 */
class SoftBanMsgListener : IMSystemMsgListener {
    /**
     * Handles received IM messages:
     * - Parses ImOnlinePushEvent from JSON
     * - Handles soft-ban events that target the current user
     * - Only processes messages when [enabled] is true
     */
    override fun onReceiveMsg(messageType: Int, msgContent: String?, timestamp: Long, originalMsg: V2TIMMessage) {
        if (!enabled) {
            return
        }
        try {
            val event = Gson().fromJson(msgContent, ImOnlinePushEvent::class.java)
            // Soft-ban events aimed at other users are parsed but not acted on.
            if (event != null && event.isSoftBanEvent) {
                val targetId = event.targetUserId
                val uid = LocalUserRepository.getCurrentUid()
                // Only for soft-ban events that target the current user
                if (uid != null && targetId == uid) {
                    val message = event.data
                    message?.let { AppUtils.postLongToast(it) }
                }
            }
            // This logs every parsed message, not only soft-ban ones.
            LogUtil.debug("SoftBanComponent", "handleReceiveMsg : $msgContent")
        } catch (ex: JsonSyntaxException) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.t("handleReceiveMsg exception:", ex.message, "SoftBanComponent")
        }
    }

    companion object {
        /**
         * Enables/disables message processing.
         */
        var enabled = false

        /**
         * Static initializer:
         * - Registers SoftBanMsgListener for message type 18
         * - Registers a SojournerRoomEventListener for room events
         */
        init {
            // This runs once, on first use of the companion, and registers the listener and a
            // type-0 room listener.
            val listener = SoftBanMsgListener()
            val roomListener = SojournerRoomEventListener(0)
            IMHolder.msgListener.addSystemTypeNotifyListener(18, listener)
            RoomState.roomStore.addEventListener(roomListener)
        }
    }
}
