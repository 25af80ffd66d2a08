/*
 * Holds one custom-background-list request and sends it through RoomService only when invoked,
 * handing back the server's BaseResponse.
 */
package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListResult
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetCustomBackgroundListReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * Wraps the getCustomBackgroundList call as a suspend block, so building the request never sends it.
 */
class GetCustomBackgroundListCall(private val request: BaseRequest<GetCustomBackgroundListReq>) : suspend () -> BaseResponse<GetUserSystemPropListResult> {
    /**
     * Each invocation sends the same request again; no response is cached between calls.
     */
    override suspend operator fun invoke(): BaseResponse<GetUserSystemPropListResult> {
        // The service is looked up through ServiceFactory on every call rather than kept in a
        // field.
        return ServiceFactory.createService(RoomService::class.java).getCustomBackgroundList(request)
    }
}
