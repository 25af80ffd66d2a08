package app.mine

import com.telvilia.appbase.repository.prop.proto.GetLatestPropResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.prop2.getLatestSysPropId

/**
 * Publishes the newest system prop id; a failed call only logs, leaving latestPropId unchanged.
 */
suspend fun _GetLatestSysPropIdSuspend__(viewModel: MineViewModel) {
    val result: ApiResult<GetLatestPropResult> =
        com.facebook.imagepipeline.nativecode.b_2.o(
            Dispatchers.IO,
            "getLatestSysPropId"
        ) { getLatestSysPropId(BaseRequestEmpty()) }
    if (result is ApiSuccess) {
        result.data.apply {
            viewModel.latestPropId.postValue(propId)
        }
    } else {
        ErrorLogger.logFailure(result, result, "getLatestSysPropId failed ", "MineViewModel")
    }
}
