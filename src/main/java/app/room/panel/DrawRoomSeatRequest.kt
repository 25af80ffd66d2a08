/*
 * Requests a random seat draw for roomId and logs an r_draw_seat analytics event that carries the
 * caller's role. Success logs type "1". Failure code 40131 shows a short toast and logs type "2".
 * Other failures, and results that are neither ApiSuccess nor Failure, log nothing.
 */
package app.room.panel

import app.R
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import y8.DrawRoomSeatCall
import app.net.error.Failure
import app.net.error.ApiSuccess
import roomstate.RoomState
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.DrawRoomSeatReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun drawRoomSeatRequest(roomId: String) {
    // 1 = owner, 2 = admin, 3 = other member
    var identity = 1
    val result = b_2.o(Dispatchers.IO, "drawRoomSeat", DrawRoomSeatCall(BaseRequest(DrawRoomSeatReq(roomId)), null))
    if (result is ApiSuccess) {
        val event = AnalyticsEvent("r_draw_seat", 7)
        val session = RoomState.roomStore
        // A null isRoomOwner counts as not owner, so the admin check then picks 2 or 3; an owner
        // keeps the initial 1.
        if (session.roomState.isRoomOwner != true) {
            identity = if (session.roomState.isRoomAdmin) 2 else 3
        }
        event.putString("type", "1")
        event.putInt(identity, "pInt0")
        Analytics.logEvent(event)
    } else if (result is Failure) {
        if (result.code == 40131) {
            AppUtils.postShortToastRes(R.string.room_prop_count_not_enough)
            val event = AnalyticsEvent("r_draw_seat", 7)
            val session = RoomState.roomStore
            // This repeats the role lookup from the success branch and reads the room store again
            // when the failure arrives.
            if (session.roomState.isRoomOwner != true) {
                identity = if (session.roomState.isRoomAdmin) 2 else 3
            }
            event.putString("type", "2")
            event.putInt(identity, "pInt0")
            Analytics.logEvent(event)
        }
    }
}
