package app.mine

import com.telvilia.appbase.repository.task.proto.GetProfileProgressTaskStatusResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.task2.ProfileProgressTaskStatusCoroutine

/**
 * Pushes the profile task stages to observers; on failure the stages stay as they were and the
 * error is logged.
 */
suspend fun _GetProfileProgressTaskStatusSuspend__(viewModel: MineViewModel) {
    val result: ApiResult<GetProfileProgressTaskStatusResult> =
        com.facebook.imagepipeline.nativecode.b_2.o(
            Dispatchers.IO,
            "getProfileProgressTaskStatus"
        ) {
            @Suppress("UNCHECKED_CAST")
            ProfileProgressTaskStatusCoroutine(BaseRequestEmpty()).execute() as BaseResponse<GetProfileProgressTaskStatusResult>?
        }
    if (result is ApiSuccess) {
        result.data.apply {
            viewModel.profileTaskStages.postValue(stages)
        }
    } else {
        ErrorLogger.logFailure(result, result, "getProfileProgressTaskStatus failed ", "MineViewModel")
    }
}
