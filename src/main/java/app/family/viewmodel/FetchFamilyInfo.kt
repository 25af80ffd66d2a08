/*
 * Fetches the info of the family whose id is in viewModel.familyId and keeps it in two places: the
 * familyInfoLiveData stream for observers and the familyInfoResult field for direct reads.
 * familyId must be set before this runs, because the request reads it at call time.
 */
package app.family.viewmodel

import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoReq
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import com.telvilia.net.request.entity.BaseRequest
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import family.api.GetFamilyInfoRequest
import kotlinx.coroutines.Dispatchers

suspend fun fetchFamilyInfo(viewModel: FamilyViewModel) {
    when (val result = b_2.o(
        Dispatchers.IO,
        "getFamilyInfo",
        GetFamilyInfoRequest(BaseRequest(GetFamilyInfoReq(viewModel.familyId)), null)
    )) {
        is ApiSuccess -> {
            val familyInfo = result.data as GetFamilyInfoResult?
            if (familyInfo != null) {
                viewModel.familyInfoLiveData.postValue(familyInfo)
                viewModel.familyInfoResult = familyInfo
            }
        }
        else -> {
            // Logs the failed result under the given tag
            a_2.s(result, "fetchFamilyInfo failed:", "FamilyViewModel")
        }
    }
}
