package app.family.credit

import family.api.UserPointAndRewardsCall
import app.dispatch.IoDispatcher
import app.logging.Slog
import app.net.ApiCaller
import app.net.error.ApiSuccess
import app.result.ResultLogger
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Loads the user's points and reward data and posts the payload to loadingLiveData.
 */
class FetchPointInfoAction(val viewModel: ProfileViewModel) {

    suspend fun run() {
        when (val response = ApiCaller.execute(IoDispatcher, "getUserPointAndRewards", UserPointAndRewardsCall(BaseRequestEmpty(), null))) {
            is ApiSuccess -> {
                Slog.i(
                    response,
                    "fetchPointAndRewardInfo result: ",
                    "FamilyCreditViewModel"
                )
                // postValue is used because this runs inside a coroutine and may be off the main
                // thread.
                viewModel.loadingLiveData.postValue(response.data)
            }

            else -> {
                ResultLogger.reportFailure(
                    response,
                    response,
                    "fetchPointAndRewardInfo failed: ",
                    "FamilyCreditViewModel"
                )
            }
        }
    }
}
