/*
 * Loads the family ranking for one time period and feeds the records to the view model. It can be
 * launched as a suspend lambda taking a CoroutineScope or called through the no-argument invoke.
 * Both success and failure end in updateRankings, so the list always gets a value, and the
 * optional callback learns which case happened.
 */
package app.family.ranking3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import family.api.GetFamilyRankRequest
import com.telvilia.appbase.repository.family.proto.PagedFamilyRankReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess

internal class FetchRankingListCoroutine(private val viewModel: FamilyRankingListViewModel, private val timeType: Int, private val callback: SimpleResultCallback?) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: FamilyRankingListViewModel, timeType: Int, callback: SimpleResultCallback?, completion: Continuation<*>?) : this(viewModel, timeType, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }

    suspend fun invoke() {
        val includeSelf = viewModel.includeSelf
        // The two zero arguments are fixed, while timeType comes from the caller and includeSelf
        // from the view model.
        val request = BaseRequest(PagedFamilyRankReq(0, timeType, 0L, includeSelf))
        val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getFamilyRank", GetFamilyRankRequest(request))
        if (result is ApiSuccess) {
            val records = result.data.ranks.records
            // A null records list counts as success with no rankings, so the list is emptied and
            // the empty view can show.
            if (records != null) {
                viewModel.updateRankings(records)
            } else {
                viewModel.updateRankings(emptyList())
            }
            // onSuccess fires after updateRankings, so the caller sees the new list already set.
            callback?.onSuccess()
        } else {
            // A failure empties the list instead of keeping old rows, then shows a toast, reports
            // onError with no payload, and logs the time type.
            viewModel.updateRankings(emptyList())
            ErrorHandler.toastResult(result)
            callback?.onError(null)
            LogUtil.logError("FamilyRankingListViewModel", "fetchRankingList, timeType: $timeType, error: $result")
        }
    }
}
