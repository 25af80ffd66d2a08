/*
 * Parses cross-room gift messages from JSON and passes them to the base widget's entity handling,
 * and logs an event when the current user sent the gift. It shows them in
 * R.layout.layout_gift_broadcast and reports broadcast type 2 with SVGA URLs enabled.
 */
package app.gift.anim

import android.content.SharedPreferences
import android.view.Gravity
import android.widget.FrameLayout
import analytics.Analytics
import app.animation.BaseObvaNiaWidget
import app.log.LogUtil
import app.login.LocalUserRepository
import app.util2.dp
import app.util2.AppPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.room.imnotify.proto.GiftSendCrossRoomEvent
import com.telvilia.vgo.R

/**
 * 礼物跨房间通知动画组件
 */
class SelriLioCrossRoomComponent : BaseObvaNiaWidget<Any?>() {

    override fun getLayoutRes(): Int {
        return R.layout.layout_gift_broadcast
    }

    /**
     * Null input, or JSON that Gson reads as null, is ignored, and malformed JSON is only logged.
     * An event with several senders is split: with merging on, the parent is sent once, plus each
     * child whose first recipient has a special-relation level above 0. For example, three
     * children with only one at level 2 give two calls. Without merging, every child is sent.
     */
    override fun onRoomIdChanged(msg: String?) {
        if (msg == null) return
        try {
            val event = Gson().fromJson(msg, GiftSendCrossRoomEvent::class.java) ?: return
            LogUtil.debug(TAG, "onReceiveMsg from roomId:${event.roomId}, event:${event}")
            if (event.hasMultiSendUsers()) {
                val childEventList = event.splitToChildEventList()
                if (event.broadcastAnimationMerge) {
                    // The merged parent is marked as a split child before it is sent.
                    event.isSplitChildEvent = true
                    onEntityReceived(event)
                    if (event.containSpecialRelation) {
                        childEventList.forEach {
                            val level = it.toUsers?.firstOrNull()?.specialRelationLevel
                            if (level != null && level > 0) {
                                onEntityReceived(it)
                            }
                        }
                    }
                } else {
                    childEventList.forEach {
                        onEntityReceived(it)
                    }
                }
            } else {
                onEntityReceived(event)
            }
        } catch (e: JsonSyntaxException) {
            LogUtil.debug(TAG, "onReceiveMsg exception:${e.message}")
        }
    }

    override fun prepareEvent(event: Any?) {
        // The event is cast without a check; without a current uid nothing is logged.
        val fromUserId = (event as GiftSendCrossRoomEvent).fromUserId
        LocalUserRepository.getCurrentUid()?.run {
            if (this == fromUserId) Analytics.logEvent("region_ba_gift_show_self")
        }
    }

    override fun getBroadcastType(): Int {
        return 2
    }

    override fun usesSvgaUrl(): Boolean {
        return true
    }

    companion object {

        private const val TAG = "SelriLioCrossRoomComponent"

        /**
         * The top margin is the larger of 23dp and the stored "sys_status_top" (0 when missing).
         * It is read once, when the companion object is initialized.
         */
        val topOffsetLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            it.setMargins(
                0,
                maxOf(
                    23.dp.toInt(),
                    (AppPreferences.instance!!.prefs as SharedPreferences).getInt("sys_status_top", 0)
                ),
                0,
                0
            )
        }

        var instance: SelriLioCrossRoomComponent? = null
    }
}
