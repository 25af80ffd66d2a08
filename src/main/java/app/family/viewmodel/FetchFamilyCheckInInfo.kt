/*
 * Loads the family check-in reward information and posts it to the view model's checkInInfo
 * LiveData. A failed call posts nothing, so any earlier value stays in place.
 */
package app.family.viewmodel

import app.net.error.ApiSuccess
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.GetActivityCheckInInfoResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import family.api.GetFamilyCheckInRewardRequest
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil

suspend fun fetchFamilyCheckInInfo(viewModel: FamilyViewModel) {
    when (val result = b_2.o(
        Dispatchers.IO,
        "getFamilyCheckInReward",
        GetFamilyCheckInRewardRequest(BaseRequestEmpty(), null)
    )) {
        is ApiSuccess -> {
            LogUtil.debug("FamilyViewModel", "fetchFamilyCheckInfo result: ${result.data}")
            // The nullable cast lets a null payload through, so observers of checkInInfo must
            // handle null.
            viewModel.checkInInfo.postValue(result.data as GetActivityCheckInInfoResult?)
        }
        else -> {
            i_2.o(result, result, "fetchFamilyCheckInfo failed ", "FamilyViewModel")
        }
    }
}
