/*
 * Loads the signed-in user's own family membership info and posts it to the view model's
 * myFamilyInfo LiveData. The user id comes from LocalUserRepository and not from the view model,
 * so the result does not depend on which family the view model shows.
 */
package app.family.viewmodel

import app.net.error.ApiSuccess
import app.login.LocalUserRepository
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoReq
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoResult
import com.telvilia.net.request.entity.BaseRequest
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import family.api.GetUserFamilyInfoRequest
import kotlinx.coroutines.Dispatchers

suspend fun fetchMyFamilyInfo(viewModel: FamilyViewModel) {
    // Nothing to fetch without a signed-in user
    val uid = LocalUserRepository.getCurrentUid() ?: return
    when (val result = b_2.o(
        Dispatchers.IO,
        "getUserFamilyInfo",
        GetUserFamilyInfoRequest(BaseRequest(GetUserFamilyInfoReq(uid.toLong())), null)
    )) {
        is ApiSuccess -> {
            // Only the userFamilyInfo field is posted; a failure or a missing user leaves
            // myFamilyInfo unchanged.
            viewModel.myFamilyInfo.postValue((result.data as GetUserFamilyInfoResult).userFamilyInfo)
        }
        else -> {
            a_2.s(result, "fetchMyFamilyInfo failed, error: ", "UserProfilerViewModel")
        }
    }
}
