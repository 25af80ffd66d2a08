/*
 * Requests family info for the view model's own userId and publishes only the nested
 * userFamilyInfo to ownerLive. Any non-success response is logged and nothing is posted.
 */
package app.userprofile

import logging.ErrorLogger
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoReq
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoResult
import com.telvilia.net.request.entity.BaseRequest
import app.net.error.ApiSuccess
import remote.RemoteRepository

/**
 * Fetches the family info of the profile user and posts it to [ownerLive]; failures are logged.
 */
internal suspend fun UserProfileViewModel.fetchFamilyInfo() {
    val request = BaseRequest<GetUserFamilyInfoReq>(
        GetUserFamilyInfoReq(userId)
    )

    when (val response = RemoteRepository.getUserFamilyInfo(request)) {
        is ApiSuccess -> {
            val data = response.data as GetUserFamilyInfoResult
            // Observers get the inner object, not the whole result; postValue permits calling from
            // a background coroutine.
            ownerLive.postValue(data.userFamilyInfo)
        }
        else -> {
            ErrorLogger.logFailure(response, response, "fetchFamilyInfo failed, error: ", "UserProfilerViewModel")
        }
    }
}
