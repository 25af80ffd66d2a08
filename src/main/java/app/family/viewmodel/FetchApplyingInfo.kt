/*
 * Requests applying-family info with an empty request body and publishes only its applyingCount
 * field into the view model's applyingCount LiveData. On any non-success result the count is not
 * touched, so observers keep the previous value.
 */
package app.family.viewmodel

import app.net.error.ApiSuccess
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.GetApplyingFamilyInfosByAdminResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import family.api.GetApplyingFamilyInfosByAdminRequest
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil

suspend fun fetchApplyingInfo(viewModel: FamilyViewModel) {
    when (val result = b_2.o(
        Dispatchers.IO,
        "getApplyingFamilyInfosByAdmin",
        GetApplyingFamilyInfosByAdminRequest(BaseRequestEmpty(), null)
    )) {
        is ApiSuccess -> {
            // Only applyingCount is kept; the rest of the result shows up only in the debug log
            // below.
            viewModel.applyingCount.postValue((result.data as GetApplyingFamilyInfosByAdminResult).applyingCount)
            LogUtil.debug("FamilyViewModel", "fetchApplyingInfo success: ${result}")
        }
        else -> {
            a_2.l(result, "fetchApplyingInfo failed: ", "FamilyViewModel")
        }
    }
}
