/*
 * Fetches the hot user-moment topic list and posts it to the view model's live data, then reports
 * the outcome to an optional callback router. If there is no current user, or isBlackUser() holds,
 * the request is skipped: an empty list is posted after a 200 ms pause and success is reported. A
 * failed request is logged and toasted and reported as an error, and the live data is left
 * unchanged.
 */
package app.chat

import app.login.LocalUserRepository
import app.moment.feed.CallbackRouter
import app.repository.moment.HotTopicListCall as HotUserMomentTopicFetch
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.util4.ErrorHandler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

suspend fun loadHotTopics(viewModel: SimpleViewModel, cb: CallbackRouter?) {
    val liveData = viewModel.liveData
    val currentUser = LocalUserRepository.currentUser
    if (currentUser == null || currentUser.isBlackUser()) {
        delay(200)
        liveData.postValue(emptyList())
        cb?.onSuccess()
        return
    }
    val request = BaseRequestEmpty()
    val result = b_2.o(Dispatchers.IO, "getHotUserMomentTopicList", HotUserMomentTopicFetch(request, null))
    when (result) {
        is ApiSuccess -> {
            // A null topic list is posted as an empty list, so observers never receive null from a
            // successful call.
            liveData.postValue(result.data.userMomentTopicList ?: emptyList())
            cb?.onSuccess()
        }

        else -> {
            ErrorHandler.logError(result, viewModel.tag, "getHotMomentTopicTop5")
            ErrorHandler.toastResult(result)
            cb?.onError(null)
        }
    }
}

/** Loads the hot topics in the view model's scope; the moment home screen's refresh calls it. */
fun SimpleViewModel.call(cb: CallbackRouter?) {
    viewModelScope.launch { loadHotTopics(this@call, cb) }
}
