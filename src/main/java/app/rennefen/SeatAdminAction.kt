/*
 * Runs seat actions from the profile sheet for one mic seat. Each branch passes the seat index to
 * the profile view model, dismisses the sheet, then logs its event.
 */
package app.rennefen

import android.view.View
import app.ui.dispatch3.AnalyticsEvent
import analytics.Analytics
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo

/** Admin actions on a mic seat; [type] selects the action. */
class SeatAdminAction(val fragment: RoomUserProfileFragment, val seatInfo: RoomSeatInfo, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as View
        when (type) {
            0 -> {
                fragment.profileViewModel.downSeat(seatInfo.seatIndex)
                fragment.dismiss()
                Analytics.logEvent("r_admin_down_user")
            }
            // Same seat removal as type 0, plus an admin-operation event of type "1".
            1 -> {
                fragment.profileViewModel.downSeat(seatInfo.seatIndex)
                fragment.dismiss()
                Analytics.logEvent("r_admin_down_user")
                val event = AnalyticsEvent("r_sp_admin_op_admin", 7)
                event.putString("type", "1")
                Analytics.logEvent(event)
            }
            2 -> {
                // False pairs with the mute-cancel event, and true in the last branch pairs with
                // the mute event.
                fragment.profileViewModel.muteSeat(seatInfo.seatIndex, false)
                fragment.dismiss()
                Analytics.logEvent("r_admin_mute_user_cancel")
            }
            else -> {
                fragment.profileViewModel.muteSeat(seatInfo.seatIndex, true)
                fragment.dismiss()
                Analytics.logEvent("r_admin_mute_user")
            }
        }
    }
}
