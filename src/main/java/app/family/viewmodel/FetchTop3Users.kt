/*
 * Fetches the top users of the family identified by viewModel.familyId and posts the list into
 * top3Users. Failures post nothing, so the previous list stays visible to observers.
 */
package app.family.viewmodel

import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.FamilyTopUsersReq
import com.telvilia.appbase.repository.family.proto.FamilyTopUsersResult
import com.telvilia.net.request.entity.BaseRequest
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import family.api.GetFamilyTopUsersRequest
import kotlinx.coroutines.Dispatchers

suspend fun fetchTop3Users(viewModel: FamilyViewModel) {
    when (val result = b_2.o(
        Dispatchers.IO,
        "getFamilyTopUsers",
        GetFamilyTopUsersRequest(BaseRequest(FamilyTopUsersReq(viewModel.familyId)), null)
    )) {
        is ApiSuccess -> {
            // The list is posted as the server returned it; this code does not cut it down to
            // three entries.
            viewModel.top3Users.postValue((result.data as FamilyTopUsersResult).topUsers)
        }
        else -> {
            a_2.s(result, "fetchTop3Star failed:", "FamilyViewModel")
        }
    }
}
