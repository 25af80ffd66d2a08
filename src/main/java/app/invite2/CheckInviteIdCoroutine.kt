/*
 * Runs one invite-id lookup for InviteDialogFragment as a coroutine body. It shows the fragment's
 * loading state and asks the user repository to check the id. It then writes the outcome into the
 * fragment's searchResult and search state and logs it. The object passed as viewModel is the
 * fragment itself, both the UI being updated and the holder of the shared result.
 */
package app.invite2

import kotlin.coroutines.Continuation
import component.AppComponentProvider
import app.net.error.Failure
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.telvilia.appbase.repository.user.proto.CheckInviteIdResult
import kotlinx.coroutines.CoroutineScope

class CheckInviteIdCoroutine(private val viewModel: InviteDialogFragment, private val inviteId: String) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: InviteDialogFragment, inviteId: String, completion: Continuation<*>?) : this(viewModel, inviteId)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLoading(false, null, null)
        val result: ApiResult<CheckInviteIdResult> = AppComponentProvider.userRepository().checkInviteId(inviteId)
        if (result is ApiSuccess) {
            val response = result.data
            // A successful reply with a null or empty nickname counts as no match.
            if (!response.userNickName.isNullOrEmpty()) {
                viewModel.searchResult = response
                // If the returned inviteId equals the typed value, the typed value was an invite
                // id, giving FOUND_BY_INVITE_ID. For example, typed "AB12" with returned "AB12"
                // gives that state, while returned "XY99" gives FOUND_BY_USER_ID.
                viewModel.updateSearchState(if (inviteId == response.inviteId) SearchState.FOUND_BY_INVITE_ID else SearchState.FOUND_BY_USER_ID, response)
                viewModel.logSearchResult(true)
            } else {
                viewModel.searchResult = null
                viewModel.updateSearchState(SearchState.NO_MATCH, null)
                viewModel.logSearchResult(false)
            }
        } else if (result is Failure) {
            // A Failure only shows a toast; searchResult and the displayed state keep their
            // previous values.
            ErrorHandler.toastResult(result)
        } else {
            viewModel.searchResult = null
            viewModel.updateSearchState(SearchState.NO_MATCH, null)
            viewModel.logSearchResult(false)
        }
        // Reached after all three branches, so loading ends even after a Failure.
        viewModel.hideLoading()
    }
}
