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

/** The launchable form of [fetchAllowSeatTypeCoroutine] (returning from the seat settings starts it). */
class FetchAllowSeatTypeCoroutine(
    private val roomId: String,
    private val viewModel: RoomSeatTypeViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(roomId: String, viewModel: RoomSeatTypeViewModel, completion: kotlin.coroutines.Continuation<*>?) :
        this(roomId, viewModel)

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        fetchAllowSeatTypeCoroutine(roomId, viewModel)
    }
}
