/*
 * Sends a seat-status change for the seat's index by wrapping a SwitchSeatStatusReq in a
 * BaseRequest and passing it to b_2.o. The returned value is discarded, so callers get no success
 * or failure signal.
 */
package app.chatroom.menu

import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.chatroom.repository.room.proto.SwitchSeatStatusReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import app.network.ServiceFactory
import app.chatroom.roomcall.switchSeatStatusCall
import app.support.AppUtils as RepositoryProvider

suspend fun switchSeatStatusAction(seat: RoomSeatInfo, status: Byte) {

    val repository = RepositoryProvider.getSharedDatabase()

    val req = SwitchSeatStatusReq(
        seat.seatIndex,
        status
    )
    // Unlike the other requests in these actions, this one is given an explicit id from
    // ServiceFactory.nextRequestId.
    val request = BaseRequest(req, ServiceFactory.nextRequestId())
    com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "switchSeatStatus",
        { switchSeatStatusCall(request) }
    )
}
