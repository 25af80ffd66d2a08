/*
 * Holds an update-room request and sends it to RoomService.updateRoom when invoked.
 * RoomRepository.updateRoom passes its invoke reference to b_2.o, so nothing is sent until that
 * reference is called.
 */
package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.room.proto.UpdateRoomReq
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.chatroom.repository.room.proto.UpdateRoomResult

class UpdateRoomContinuation(private val request: BaseRequest<UpdateRoomReq>) : suspend () -> BaseResponse<UpdateRoomResult> {
    override suspend operator fun invoke(): BaseResponse<UpdateRoomResult> {
        return ServiceFactory.createService(RoomService::class.java).updateRoom(request)
    }
}
