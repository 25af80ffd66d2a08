package app.room.seat

import com.telvilia.chatroom.repository.room.proto.GetRoomAllowChangeSeatTypeReq
import com.telvilia.chatroom.repository.room.proto.GetRoomAllowChangeSeatTypeResult
import com.telvilia.net.request.entity.BaseRequest
import app.chatroom.roomcall.RoomRepository
import app.net.error.ApiSuccess
import logging.ErrorLogger

suspend fun fetchAllowSeatTypeCoroutine(
    roomId: String,
    viewModel: RoomSeatTypeViewModel
) {
    val response = RoomRepository.getRoomAllowChangeSeatType(
        BaseRequest(
            GetRoomAllowChangeSeatTypeReq(roomId)
        )
    )

    if (response is ApiSuccess) {
        // postValue lets this run off the main thread; observers receive only the latest value.
        viewModel.seatTypes.postValue((response.data as GetRoomAllowChangeSeatTypeResult).roomSeatTypes)
    } else {
        ErrorLogger.logFailure(response, response, 
            "fetchAllowSeatType failed ",
            tag = "SeatThemeViewModel"
        )
    }
}
