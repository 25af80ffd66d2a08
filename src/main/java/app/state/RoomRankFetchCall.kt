/*
 * Loads a room's gift ranking for one time type, posts the ranks to the view model's stateData,
 * and reports the outcome to an optional callback.
 */
package app.state

import app.net.error.ApiResult

import scheduler.IoDispatcher
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.rank.proto.GiftRankResult
import com.telvilia.appbase.repository.rank.proto.RoomGiftRankReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import app.home.actions.RoomRankRequest

/**
 * Fetches the room's gift ranking for a time type and posts it to the view model.
 */
class RoomRankFetchCall(
    private val viewModel: StateViewModel,
    private val timeType: Byte,
    private val callback: com.telvilia.net.request.entity.SimpleResultCallback?,
) {
    suspend operator fun invoke() {
        val roomId = viewModel.title
        val result: ApiResult<*>
        // The room id comes from viewModel.title, which the fragment sets before launch; if it is
        // null, the call logs and returns without notifying the callback.
        if (roomId == null) {
            LogUtil.logError("ContributionListViewModel", "roomId must not be null.")
            return
        }
        val request = BaseRequest(
            RoomGiftRankReq(roomId, timeType)
        )
        result = b_2.o(IoDispatcher, "getRoomRank") {
            RoomRankRequest(
                request
            ).invoke()
        }
        if (result is ApiSuccess) {
            // A successful result is expected to carry a GiftRankResult; postValue may be called
            // from any thread and delivers the value on the main thread.
            viewModel.stateData.postValue((result.data as GiftRankResult).ranks)
            callback?.onSuccess()
        }
        else {
            // On failure it shows a toast, passes null to onError and logs the time type as an
            // int.
            ErrorHandler.toastResult(result)
            callback?.onError(null)
            LogUtil.logError(
                "ContributionListViewModel",
                "fetchRoomRankingList, timeType: ${timeType.toInt()}, error: $result",
            )
        }
    }
}
