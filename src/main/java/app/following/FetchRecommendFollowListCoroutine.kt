/*
 * Loads recommended users for page 1 and takes no callback, so the outcome reaches the screen only
 * through errorLiveData. On ApiSuccess, recommendUsers is posted there. Otherwise
 * ErrorLogger.logFailure receives the result twice, a message prefix and the tag.
 */
package app.following

import androidx.lifecycle.viewModelScope
import app.net.error.ApiSuccess
import com.telvilia.net.request.entity.BaseRequestEmpty
import component.AppComponentProvider
import logging.ErrorLogger
import kotlinx.coroutines.launch

fun ScrollViewModel.fetchRecommendFollowList() {
    viewModelScope.launch {
        // the user repository sends the request
        val baseRequest = BaseRequestEmpty()
        val result = AppComponentProvider.userRepository().getOnlineRecommendUser(baseRequest)
        if (result is ApiSuccess) {
            errorLiveData.postValue(result.data.recommendUsers)
        } else {
            ErrorLogger.logFailure(
                result,
                result,
                "fetchRecommendFollowList, error: ",
                "RelatedRoomListViewModel"
            )
        }
    }
}
