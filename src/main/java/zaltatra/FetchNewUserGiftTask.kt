/*
 * Fetches gift task data once per run call and hands it to SpecialGiftViewModel. A success fills
 * two of its LiveData, a Failure is shown and logged, and any other result goes to ErrorLogger.
 */
package zaltatra

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.showFailure
import logging.ErrorLogger
import app.network.ServiceFactory
import com.telvilia.appbase.repository.task.TaskService
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

private const val TAG = "SpecialGiftViewModel"

class FetchNewUserGiftTask(
    private val viewModel: SpecialGiftViewModel,
) {
    suspend fun run() {
        val request = BaseRequestEmpty()
        // The service call is passed to b_2.o as a lambda, along with Dispatchers.IO and a label;
        // the when then branches on the type of the returned value.
        when (val result = b_2.o(Dispatchers.IO, "getZaltaTraGiftTask") {
            ServiceFactory.createService(TaskService::class.java).getZaltaTraGiftTask(request)
        }) {
            is ApiSuccess -> {
                i_2.p(result, "fetchRewardTask success: ", TAG)
                // The same data object goes to both LiveData; postValue works from any thread, and
                // if several posts arrive before the main thread runs, observers see only the
                // last.
                viewModel.taskResultLiveData.postValue(result.data)
                viewModel.bannerResultLiveData.postValue(result.data)
            }

            is Failure -> {
                result.showFailure()
                LogUtil.logError(TAG, "fetchRewardTask failed: $result")
            }

            else -> ErrorLogger.logFailure(result, result, "fetchRewardTask failed: ", TAG)
        }
    }
}
