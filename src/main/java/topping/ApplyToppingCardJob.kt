package topping

import app.net.error.ApiSuccess
import app.net.error.Failure
import app.network.ServiceFactory
import app.util4.ErrorHandler
import chatroom.topping.RoomSelectViewModel
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import kotlin.coroutines.Continuation

/**
 * The first step of using a topping card on a room, launched in the room picker's view model
 * scope: asks where room [roomId] stands and where the card ([propId]) would put it, and tells
 * [callback] (currentTopPosition, rankTopCount). The callback asks the user to confirm, and the
 * confirmation uses the card. A failed request is shown to the user and reported as (-1, -1),
 * which the callback answers with nothing but hiding the loading.
 */
class ApplyToppingCardJob(
    val propId: Long,
    val roomId: String,
    val viewModel: RoomSelectViewModel,
    val callback: (Any?, Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(
        propId: Long,
        roomId: String,
        viewModel: RoomSelectViewModel,
        callback: (Any?, Any?) -> Unit,
        completion: Continuation<*>?
    ) : this(propId, roomId, viewModel, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        val request = BaseRequest(RoomTopCardPositionReq(propId, roomId))
        val result = b_2.o(Dispatchers.IO, "getRoomTopCardPosition") {
            ServiceFactory.createService(ToppingCardService::class.java).getRoomTopCardPosition(request)
        }
        when (result) {
            is ApiSuccess -> {
                val data = result.data as RoomTopCardPositionResult
                callback(data.currentTopPosition, data.rankTopCount)
            }
            is Failure -> {
                ErrorHandler.toastResult(result)
                ErrorLogger.logFailure(result, result, "getRoomTopCardPosition failed: ", "ToppingCardRoomSelectViewModel")
                callback(-1, -1)
            }
            else -> {
                ErrorLogger.logFailure(result, result, "getRoomTopCardPosition failed: ", "ToppingCardRoomSelectViewModel")
                callback(-1, -1)
            }
        }
    }
}
