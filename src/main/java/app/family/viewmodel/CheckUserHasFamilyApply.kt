/*
 * Asks the server whether the user already has an application to the given family and publishes
 * the answer into the view model's hasApplied LiveData. Non-success results post nothing, so
 * hasApplied keeps its earlier value.
 */
package app.family.viewmodel

import app.net.error.ApiSuccess
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.family.proto.JoinFamilyReq
import com.telvilia.net.request.entity.BaseRequest
import family.api.CheckUserHasFamilyApplyRequest
import kotlinx.coroutines.Dispatchers

suspend fun checkUserHasFamilyApply(familyId: Long, viewModel: FamilyViewModel) {
    when (val result = b_2.o(
        Dispatchers.IO,
        "checkUserHasFamilyApply",
        CheckUserHasFamilyApplyRequest(BaseRequest(JoinFamilyReq(familyId)), null)
    )) {
        is ApiSuccess -> {
            // The cast expects a non-null BooleanResult payload, and postValue lets this run off
            // the main thread.
            viewModel.hasApplied.postValue((result.data as BooleanResult).success)
        }
        else -> {
            i_2.o(result, result, "checkUserHasFamilyApply failed ", "FamilyViewModel")
        }
    }
}
