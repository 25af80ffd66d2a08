package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Wraps getNewRoomListExtraRoomList as a suspend block; a service instance is created on each
 * invoke.
 */
class GetNewRoomListExtraRoomListContinuation(private val empty: BaseRequestEmpty) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return ServiceFactory.createService(RoomService::class.java).getNewRoomListExtraRoomList(empty)
    }
}
