/*
 * Wraps one user id in a request and queries the remote repository once. A success puts the typed
 * result into blackRelationLive, and any other response goes to the error logger.
 */
package app.userprofile

import logging.ErrorLogger
import com.telvilia.appbase.repository.blacklist.proto.BlacklistReq
import com.telvilia.appbase.repository.blacklist.proto.CheckBlackRelationResult
import com.telvilia.net.request.entity.BaseRequest
import app.net.error.ApiSuccess
import remote.RemoteRepository

/**
 * Fetches the blacklist relation with the given user.
 *
 * Success -> post to [UserProfileViewModel.blackRelationLive]; failure -> log the error.
 */
internal suspend fun fetchBlackRelation(userId: Long, viewModel: UserProfileViewModel) {
    val request = BaseRequest<BlacklistReq>(BlacklistReq(userId))
    val response = RemoteRepository.checkBlackRelation(request)

    when (response) {
        is ApiSuccess -> {
            val data = response.data as CheckBlackRelationResult
            // postValue keeps this callable off the main thread, and observers receive the value
            // on the main thread.
            viewModel.blackRelationLive.postValue(data)
        }
        else -> {
            val error = response
            ErrorLogger.logFailure(error, error, "fetchBlackRelation error:", "UserProfilerViewModel")
        }
    }
}
