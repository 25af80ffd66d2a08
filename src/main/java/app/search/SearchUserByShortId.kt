/*
 * Looks up one user by short id through the user repository, then reports the outcome both to the
 * view model and to the callback dispatcher. On failure it shows a toast, signals an error with a
 * null code and logs the response. On success it stamps the result with the searched id before
 * posting it.
 */
package app.search

import app.callback.CallbackDispatcher
import app.log.LogUtil
import app.net.error.Failure
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.user.actions.UserRepository
import com.telvilia.appbase.repository.user.proto.SearchUserByShortIdReq

class SearchUserByShortId(
    private val viewModel: DataLoadViewModel,
    private val shortId: String,
    private val callback: CallbackDispatcher
) {
    suspend operator fun invoke() {
        val response = UserRepository.getInstance().searchUser(search = SearchUserByShortIdReq(shortId))
        when (response) {
            is Failure -> {
                ErrorHandler.toastResult(response)
                callback.onError(null as Int?)
                LogUtil.error("SearchUserViewModel", "searchUser failed. error: $response")
            }

            is ApiSuccess -> {
                response.data.apply {
                    matchString = shortId
                    // postValue delivers on the main thread later, so callback.onSuccess below can
                    // run before observers see the result.
                    viewModel.mutableState.postValue(this)
                }
                callback.onSuccess()
            }
        }
    }
}
