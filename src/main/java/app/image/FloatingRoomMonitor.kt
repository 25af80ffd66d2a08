/*
 * Listens for room entry results. When the server removes the user from a room (reason 5), it
 * shows a message with the remaining ban time on the current screen, unless that screen is
 * ChatRoomActivity.
 */
package app.image

import android.app.Activity
import com.telvilia.chatroom.manager.controller.enter.EnterRoomEventListener
import com.telvilia.selmeria.module.room.ChatRoomActivity
import app.util2.AppUtils
import app.util2.TimeUtils
import app.log.LogUtil
import app.ui2.DialogHelper
import app.ui2.DialogClickOption
import app.prop.recycler.ActionInvoker

/**
 * 悬浮房间离开监听, 监听被服务器禁言/踢出
 */
class FloatingRoomMonitor : EnterRoomEventListener {

    override fun onEnterRoomResult(roomId: String, isHost: Boolean) {
    }

    override fun onEnterRoomFailed(roomId: String, isHost: Boolean?, reason: Int, banTimestamp: Long) {
        LogUtil.debug("FloatingMonitor", "on left room, roomId $roomId, leaveType $reason")
        // leave type 5: removed from the room by the server
        if (reason == 5) {
            // The current activity comes from a weak reference and may be null, in which case
            // nothing is shown.
            val activity = AppUtils.instanceRef?.get() as Activity?
            LogUtil.debug("FloatingMonitor", "left room by disabled, cur activity $activity")
            if (activity != null && activity !is ChatRoomActivity) {
                // Hosts and other users get different message texts.
                val messageRes = if (isHost == true) 2131887981 else 2131887825
                // The remaining time is the ban end minus now. Its first three components fill the
                // message's three format slots.
                val leftTime = TimeUtils.splitToComponentTimes(banTimestamp - System.currentTimeMillis())
                DialogHelper.showMessageDialogOnlyOk(
                    activity,
                    java.lang.String.format(AppUtils.appContext.getString(messageRes), leftTime[0], leftTime[1], leftTime[2]),
                    DialogClickOption(0),
                    onOkClick = ActionInvoker(11)
                )
                return
            }
        }
    }
}
