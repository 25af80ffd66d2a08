/*
 * Requests a topic's summary by the view model's topic id through the network helper on the IO
 * dispatcher, stores it in the view model, posts it to topicInfoLiveData, then reports to the
 * optional callback. Failures are logged under the view model's tag, shown as a toast and passed
 * to the callback as their code; with no topic id nothing is requested and no callback fires.
 */
package app.moment.topic2

import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.GetUserMomentTopicDataReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentTopicDataResult
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.moment2.UserMomentTopicDataFetch
import app.chat.ui.ContactSelectWrapper

// Fetches topic info and updates live data.
suspend fun fetchTopicInfo(viewModel: BillViewModel, callback: ContactSelectWrapper?) {
    val topicId = viewModel.topicId ?: return

    val request = BaseRequest(GetUserMomentTopicDataReq(topicId))
    val errorResult = b_2.o(
        Dispatchers.IO,
        "getUserMomentTopicInfo",
        UserMomentTopicDataFetch(request)
    )

    when (errorResult) {
        is ApiSuccess -> {
            val momentTopicInfo = (errorResult.data as GetUserMomentTopicDataResult).userMomentTopicSimpleInfo
            // A success without a summary keeps the old info but still calls onSuccess.
            if (momentTopicInfo != null) {
                viewModel.topicInfo = momentTopicInfo
                viewModel.topicInfoLiveData.postValue(momentTopicInfo)
            }
            callback?.onSuccess()
        }
        else -> {
            ErrorHandler.logError(errorResult, viewModel.tag, "getUserMomentTopicData")
            ErrorHandler.toastResult(errorResult)
            callback?.onError(errorResult.code())
        }
    }
}
