/*
 * Loads the user's points and rewards with an empty request through b_2.o on IoDispatcher. It
 * posts the data of an ApiSuccess to the view model's loadingLiveData.
 */
package app.family.credit

import family.api.UserPointAndRewardsCall
import scheduler.IoDispatcher
import com.facebook.imagepipeline.nativecode.b_2
import app.net.error.ApiSuccess
import logging.ErrorLogger
import com.telvilia.net.request.entity.BaseRequestEmpty

class FetchPointInfoAction(val viewModel: ProfileViewModel) {

    suspend fun run() {
        when (val response = b_2.o(IoDispatcher, "getUserPointAndRewards", UserPointAndRewardsCall(BaseRequestEmpty(), null))) {
            is ApiSuccess -> {
                ErrorLogger.info(
                    response,
                    "fetchPointAndRewardInfo result: ",
                    "FamilyCreditViewModel"
                )
                viewModel.loadingLiveData.postValue(response.data)
            }

            else -> {
                ErrorLogger.logFailure(
                    response,
                    response,
                    "fetchPointAndRewardInfo failed: ",
                    "FamilyCreditViewModel"
                )
            }
        }
    }
}
