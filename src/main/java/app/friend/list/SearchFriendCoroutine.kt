/*
 * Runs a friend search by word through the user repository and posts the matched friends to the
 * ViewModel's filterState; failures are toasted and logged.
 */
package app.friend.list

import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.log.LogUtil
import com.telvilia.appbase.repository.user.proto.SearchFriendReq
import com.telvilia.net.request.entity.BaseRequest
import component.AppComponentProvider

suspend fun searchFriendCoroutine(word: String, vm: FriendListViewModel) {
    when (val result = AppComponentProvider.userRepository().searchFriend(BaseRequest(SearchFriendReq(word)))) {
        is ApiSuccess -> {
            // postValue lets this run off the main thread; the posted list replaces the previous
            // search result.
            vm.filterState.postValue(result.data.friendUsers)
            LogUtil.info("FriendListViewModel", "searchFriend success: $result")
        }
        is Failure -> {
            ErrorHandler.toastResult(result)
            LogUtil.logError("FriendListViewModel", "searchFriend failed: $result")
        }
        else -> {
            // Results that are neither success nor Failure get the same toast and error log as a
            // Failure.
            ErrorHandler.toastResult(result)
            LogUtil.logError("FriendListViewModel", "searchFriend failed: $result")
        }
    }
}
