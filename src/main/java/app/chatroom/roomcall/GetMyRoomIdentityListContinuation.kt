/*
 * Wraps the RoomService getMyRoomIdentityList call as a no-argument suspend function whose typed
 * result is widened to Any?.
 */
package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.net.request.entity.BaseRequestEmpty

class GetMyRoomIdentityListContinuation(private val empty: BaseRequestEmpty) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return ServiceFactory.createService(RoomService::class.java).getMyRoomIdentityList(empty)
    }
}
