/*
 * Requests the rank number of the family with the given id and posts it to the view model's
 * rankNum LiveData. Unlike fetchFamilyInfo, the id comes from the parameter and not from
 * viewModel.familyId, so a caller can query any family.
 */
package app.family.viewmodel

import app.net.error.ApiSuccess
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.GetFamilyRankNumReq
import com.telvilia.appbase.repository.family.proto.GetFamilyRankNumResult
import com.telvilia.net.request.entity.BaseRequest
import family.api.GetFamilyRankNumRequest
import kotlinx.coroutines.Dispatchers

suspend fun fetchFamilyRankNum(familyId: Long, viewModel: FamilyViewModel) {
    when (val result = b_2.o(
        Dispatchers.IO,
        "getFamilyRankNum",
        GetFamilyRankNumRequest(BaseRequest(GetFamilyRankNumReq(familyId)), null)
    )) {
        is ApiSuccess -> {
            // The cast requires a non-null GetFamilyRankNumResult payload.
            viewModel.rankNum.postValue((result.data as GetFamilyRankNumResult).rankNum)
        }
        else -> {
            i_2.o(result, result, "getFamilyRankNum failed ", "FamilyViewModel")
        }
    }
}
