/*
 * Loads the available labels with one repository request, posts the typed result to intimateLive
 * on success, and logs any other response.
 */
package app.userprofile

import logging.ErrorLogger
import app.log.LogUtil
import com.telvilia.appbase.repository.user.proto.GetAllTagsInfoResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import component.AppComponentProvider
import app.net.error.ApiSuccess

/**
 * Loads the available profile tags and posts them to [intimateLive].
 */
internal suspend fun UserProfileViewModel.fetchAllTags() {
    val api = AppComponentProvider.userRepository()
    val response = api.getAvailableLabel(BaseRequestEmpty())
    when (response) {
        is ApiSuccess -> {
            LogUtil.info("UserProfilerViewModel", "fetchAllTags success " + response)
            // postValue allows calling from a background coroutine; the cast throws if the success
            // data is another type.
            intimateLive.postValue(response.data as GetAllTagsInfoResult)
        }
        else -> ErrorLogger.logFailure(response, response, "fetchAllTags failed ", "UserProfilerViewModel")
    }
}
