/*
 * Loads every relation of a user and posts the data to the view model's mutableResult, then tells
 * the optional callback how it went. On success the data is posted before onSuccess. Any other
 * result is toasted, and onError gets null.
 */
package app.relation2

import app.dispatch3.CallbackAdapter
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.relation.suspend.getAllList
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.relation.proto.GetAllRelationListReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

suspend fun fetchAllRelationSuspend(
    userId: Long,
    successCallback: CallbackAdapter?,
    viewModel: RelationViewModel
) {
    val request = BaseRequest(
        GetAllRelationListReq(
            userId = userId,
            showTypes = setOf(1,0)
        ), userEnv = UserEnvProvider.getUserEnv()
    )
    when (
        val result = b_2.o(Dispatchers.IO, "getAllList") {
            getAllList(request)
        }
    ) {
        is ApiSuccess -> {
            LogUtil.info("RelationViewModel", "fetchAllRelationList success $result")
            viewModel.mutableResult.postValue(result.data)
            successCallback?.onSuccess()
        }

        else -> {
            ErrorHandler.toastResult(result)
            // successCallback is nullable, so a caller that passes null gets no notice of either
            // outcome.
            successCallback?.onError(null)
        }
    }
}
