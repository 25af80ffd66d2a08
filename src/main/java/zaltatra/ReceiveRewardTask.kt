/*
 * Claims the reward with the given rewardId once per run call by wrapping the id in
 * ReceiveRewardReq inside a BaseRequest and sending it through TaskService.receiveReward. On
 * success the view model is refreshed and a success toast is posted. A Failure is shown and
 * logged, and any other result goes to ErrorLogger; neither of these paths touches the view model.
 */
package zaltatra

import com.telvilia.vgo.R
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.showFailure
import logging.ErrorLogger
import app.network.ServiceFactory
import com.telvilia.appbase.repository.task.TaskService
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.task.proto.ReceiveRewardReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

private const val TAG = "SpecialGiftViewModel"

class ReceiveRewardTask(
    private val rewardId: Long,
    private val viewModel: SpecialGiftViewModel,
) {
    suspend fun run() {
        // rewardId is sent exactly as given, with no check here against zero or negative ids.
        val request = BaseRequest(ReceiveRewardReq(rewardId))
        when (val result = b_2.o(Dispatchers.IO, "receiveReward") {
            ServiceFactory.createService(TaskService::class.java).receiveReward(request)
        }) {
            is ApiSuccess -> {
                i_2.p(result, "receiveReward success: ", TAG)
                // Only this branch refreshes, so a failed claim leaves the view model's data as it
                // was.
                viewModel.refresh()
                AppUtils.postShortToastRes(R.string.toast_success)
            }

            is Failure -> {
                result.showFailure()
                LogUtil.logError(TAG, "receiveReward failed: $result")
            }

            else -> ErrorLogger.logFailure(result, result, "receiveReward failed: ", TAG)
        }
    }
}
