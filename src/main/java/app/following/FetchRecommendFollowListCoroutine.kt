package app.following

import androidx.lifecycle.viewModelScope
import app.net.error.ApiSuccess
import app.user.actions.OnlineRecommendUserCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import component.AppComponentProvider
import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches online recommended users for page 1; there is no callback, so failures are only reported
 * and never retried.
 */
fun ScrollViewModel.fetchRecommendFollowList() {
    viewModelScope.launch {
        // resolves the user repository before the request is sent
        AppComponentProvider.userRepository()
        val baseRequest = BaseRequestEmpty()
        val result = b_2.o(
            Dispatchers.IO,
            "getOnlineRecommendUser",
            OnlineRecommendUserCall(baseRequest, null)
        )
        if (result is ApiSuccess) {
            // On success the users are posted to errorLiveData, which the fragment feeds to
            // userAdapter.
            _errorLiveData.postValue(result.data.recommendUsers)
        } else {
            // A failed result leaves the previous recommendation list in place.
            ErrorLogger.logFailure(
                result,
                result,
                "fetchRecommendFollowList, error: ",
                "RelatedRoomListViewModel"
            )
        }
    }
}
