package app.mine

import app.login.LocalUserRepository
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoReq
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoResult
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo
import com.telvilia.net.request.entity.BaseRequest
import family.api.GetUserFamilyInfoRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.net.error.ApiResult
import app.net.error.ApiSuccess

/**
 * Skipped entirely when no current uid is known, leaving familyId untouched.
 */
suspend fun _GetUserFamilyInfoSuspend__(coroutineScope: CoroutineScope, viewModel: MineViewModel) {
    with(viewModel) {
        LocalUserRepository.getCurrentUid()?.also { uid ->
            val result: ApiResult<GetUserFamilyInfoResult> =
                com.facebook.imagepipeline.nativecode.b_2.o(
                    Dispatchers.IO,
                    "getUserFamilyInfo",
                    GetUserFamilyInfoRequest(BaseRequest(GetUserFamilyInfoReq(uid)), null)
                )
            if (result is ApiSuccess) {
                val userFamilyInfo: UserFamilyInfo? = result.data.userFamilyInfo
                // -1 marks a user with no family, so callers can tell no family apart from a real
                // id.
                familyId =
                    if (userFamilyInfo != null) userFamilyInfo.familyId
                    else -1L
            } else {
                // A failed call leaves familyId with whatever value it held before.
                androidx.privacysandbox.ads.adservices.java.internal.a_2.s(
                    result,
                    "getUserFamilyInfo failed: ",
                    "MineViewModel"
                )
            }
        }

    }
}
