/*
 * Fetches a room's monthly reception gift rank through the room repository and hands the outcome
 * to the given view model. A success posts the result to mutableRankList, a Failure is toasted and
 * logged, and any other result is only logged.
 */
package reception.rank

import app.net.error.ApiSuccess
import app.net.error.Failure
import com.telvilia.chatroom.repository.room.proto.GetReceptionGiftMonthlyRankReq
import com.telvilia.chatroom.repository.room.proto.GetReceptionGiftMonthlyRankResult
import app.util4.ErrorHandler
import app.log.LogUtil
import repository.Repositories

suspend fun fetchMonthlyRank(roomId: String, viewModel: BackgroundAdapter) {
    when (val result = Repositories.roomRepository().getReceptionGiftMonthlyRank(
        GetReceptionGiftMonthlyRankReq(roomId, 1)
    )) {
        is ApiSuccess<*> -> {
            // postValue lets this run off the main thread, and a null data value is posted as
            // null.
            viewModel.mutableRankList.postValue(result.data as GetReceptionGiftMonthlyRankResult?)
            LogUtil.debug("RoomServiceViewModel", "getReceptionGiftMonthlyRank success: $result")
        }
        is Failure -> {
            ErrorHandler.toastResult(result)
            LogUtil.logError("RoomServiceViewModel", "getReceptionGiftMonthlyRank failed: $result")
        }
        else -> {
            LogUtil.logError("RoomServiceViewModel", "getReceptionGiftMonthlyRank failed: $result")
        }
    }

}
