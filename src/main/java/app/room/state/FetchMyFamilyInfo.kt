package app.room.state

import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoReq
import com.telvilia.net.request.entity.BaseRequest
import family.api.FamilyApi
import kotlinx.coroutines.Dispatchers

/**
 * Loads the signed-in user's own family info into [RoomStateViewModel.stateSource], as
 * FamilyRecommendFragment does when its view is created; used again on pull-to-refresh.
 * Without a signed-in user nothing is requested; a failure is only logged.
 */
suspend fun RoomStateViewModel.fetchMyFamilyInfo() {
    val userId = LocalUserRepository.getCurrentUid() ?: return
    val request = BaseRequest(GetUserFamilyInfoReq(userId))
    when (val response = b_2.o(Dispatchers.IO, "getUserFamilyInfo") {
        FamilyApi.service.getUserFamilyInfo(request)
    }) {
        is ApiSuccess -> {
            LogUtil.debug("FamilyRecommendViewModel", "getUserFamilyInfo success: ${response.data.userFamilyInfo}")
            stateSource.postValue(response.data.userFamilyInfo)
        }

        else -> {
            LogUtil.logError("FamilyRecommendViewModel", "fetchMyFamilyInfo failed, error: $response")
        }
    }
}
