/*
 * Loads family info for the given id. On success it posts the GetFamilyInfoResult to the view
 * model's state LiveData. Any other result is only logged, leaving state unchanged.
 */
package app.family.viewmodel

import com.telvilia.appbase.repository.family.proto.GetFamilyInfoReq
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import com.telvilia.net.request.entity.BaseRequest
import family.api.GetFamilyInfoRequest
import app.log.LogUtil
import app.net.error.ApiSuccess
import kotlinx.coroutines.Dispatchers

suspend fun fetchFamilyInfo(
    familyId: Long,
    viewModel: StateViewModel
) {
    val result = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "getFamilyInfo",
        GetFamilyInfoRequest(
            BaseRequest(GetFamilyInfoReq(familyId)),
            null
        )
    )

    if (result is ApiSuccess) {
        // postValue can be called from any thread, unlike setValue, and it delivers the value to
        // observers on the main thread.
        viewModel.state.postValue(result.data as GetFamilyInfoResult)
    } else {
        LogUtil.logError("UserProfilerViewModel", "fetchFamilyInfo failed, error: $result")
    }
}
