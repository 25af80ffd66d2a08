/*
 * Keeps a prepared request for one page of the kick-out black list and sends it through
 * RoomService only when invoked.
 */
package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetKickOutBlackListPageReq
import com.telvilia.chatroom.repository.room.proto.GetKickOutBlackListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the getKickOutBlackListPage call as a suspend block, so building the request never sends it.
 */
class GetKickOutBlackListPageCall(private val request: BaseRequest<GetKickOutBlackListPageReq>) : suspend () -> BaseResponse<GetKickOutBlackListResult> {
    /**
     * Invoking twice makes two requests with the same page request; nothing is remembered.
     */
    override suspend operator fun invoke(): BaseResponse<GetKickOutBlackListResult> {
        // ServiceFactory is asked for the service each time, so no service instance is held here.
        return ServiceFactory.createService(RoomService::class.java).getKickOutBlackListPage(request)
    }
}
