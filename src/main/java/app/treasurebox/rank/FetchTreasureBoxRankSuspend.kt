/*
 * Requests the treasure-box rank data for one level of the view model's room and posts the
 * previous rank list to the view model's LiveData. A failure is shown as a toast and logged.
 */
package app.treasurebox.rank

import y8.GetTreasureBoxByLevelCall
import app.log.LogUtil
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxByLevelReq
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxByLevelResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun fetchTreasureBoxRankSuspend(viewModel: PayFromAccountViewModel, level: Int) {
    val roomId = viewModel.roomId
    // The roomId must be set before this runs; without it no request is made.
    if (roomId == null) {
        LogUtil.logError("TreasureBoxRankViewModel", "roomId must not be null.")
        return
    }
    val request = BaseRequest(RoomTreasureBoxByLevelReq(level, roomId))
    // The returned value is cast to ApiResult, and a value of any other type makes this throw
    // ClassCastException.
    val result = b_2.o(
        Dispatchers.IO,
        "getTreasureBoxByLevel",
        GetTreasureBoxByLevelCall(request, null)
    ) as ApiResult<*>
    when (result) {
        is ApiSuccess -> {
            val data = result.data as RoomTreasureBoxByLevelResult
            // Only previousRankInfos is published. postValue may be called from a background
            // thread, and observers receive the value on the main thread.
            viewModel.mutableRankInfos.postValue(data.previousRankInfos)
        }
        else -> {
            // Any result that is not ApiSuccess is toasted and logged together with the level.
            ErrorHandler.toastResult(result)
            val errorMsg = "fetchTreasureBoxRanking, level: $level, error: $result"
            LogUtil.logError("TreasureBoxRankViewModel", errorMsg)
        }
    }
}
