/*
 * Handles taps on the invitee-online card, either closing it or jumping to where the invitee is.
 * Every path first removes the owner's floating view. The reported analytics type is 2 for
 * popupType 4 and 1 otherwise.
 */
package app.elnodex

import com.telvilia.selmeria.module.room.ChatRoomActivity
import analytics.Analytics
import android.view.View
import app.ui.dispatch3.AnalyticsEvent
import app.log.LogUtil
import app.room.seat2.ViewActionHandler
import app.security.ChatRoomAppHolder
import com.bumptech.glide.load.engine.i_2

// Click handler for the close icon (type 0) and the action button (any other type).
internal class InviteeClickListener(val owner: InviteesOnlineFloatingView, val type: Int) : (View) -> Unit {
    public override fun invoke(p1: View) {
        when (type) {
            0 -> {
                owner.removeFloatingView()
                val closeEvent = AnalyticsEvent("invitee_floating_notice_close_click", 7)
                // This reads entity after removeFloatingView, so it relies on entity still being
                // set once the view is removed.
                closeEvent.putString("type", if (owner.entity!!.popupType == 4) "2" else "1")
                closeEvent.report()
            }

            else -> {
                val event = owner.entity!!
                // These are captured before removeFloatingView because the owner's override sets
                // countdownTimer to null.
                val countdownTimer = owner.countdownTimer
                owner.removeFloatingView()
                val activity = owner.getActivity()
                // Without an activity nothing can be opened, so the tap only logs a warning and
                // reports no event.
                if (activity == null) {
                    LogUtil.warn("InviteesOnlineNotifyComponent",
                        "Floating content view not attach to activity currently.")
                } else if (event.popupType == 4) {
                    // For popupType 4, the relation model built in bindView is handed on with the
                    // callback registration.
                    ChatRoomAppHolder.chatRoomAppInterface.registerCallback(activity,
                        ViewActionHandler(20, countdownTimer))
                    val jumpEvent = AnalyticsEvent("invitee_floating_notice_jump_click", 7)
                    jumpEvent.putString("type", "2")
                    jumpEvent.report()
                } else {
                    // The invitee's room takes precedence over the profile. A room id opens that
                    // chat room, a missing room id falls back to the user profile, and with
                    // neither id only a warning is logged.
                    val inviteeInRoomId = event.inviteeInRoomId
                    if (inviteeInRoomId != null) {
                        ChatRoomActivity.start(activity, inviteeInRoomId, "invitees_online_notify")
                        Analytics.logEvent("invitee_floating_notice_jump_click", "type", "1")
                    } else {
                        val inviteeId = event.inviteeId
                        if (inviteeId == null) {
                            LogUtil.warn("InviteeOnlineNotifyFloatingView", "invited userid is null.")
                        } else {
                            ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(activity, inviteeId)
                            Analytics.logEvent("invitee_floating_notice_jump_click", "type", "1")
                        }
                    }
                }
            }
        }
    }
}
