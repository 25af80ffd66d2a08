/*
 * Binds the current user to an invite id as a coroutine body started from InviteDialogFragment. It
 * first asks for the new-user invited reward; if that succeeds, the reward is posted to the
 * fragment's ThemeViewModel and the dialog closes. Otherwise it falls back to useInviteId and
 * reports the outcome through toasts and the bind-relation event. In that case it dismisses the
 * dialog only when the server reports success.
 */
package app.invite2

import kotlin.coroutines.Continuation
import component.AppComponentProvider
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.util2.AppUtils
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.user.proto.GetNewUserInvitedRewardResult
import kotlinx.coroutines.CoroutineScope

class UseInviteIdCoroutine(private val viewModel: InviteDialogFragment, private val inviteId: String) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: InviteDialogFragment, inviteId: String, completion: Continuation<*>?) : this(viewModel, inviteId)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLoading(false, null, null)
        // A non-success reply here is dropped without a toast or log; only the fallback call's
        // result is reported.
        val result: ApiResult<GetNewUserInvitedRewardResult> = AppComponentProvider.userRepository().getNewUserInvitedReward(inviteId)
        if (result is ApiSuccess) {
            viewModel.logBindRelation(true)
            viewModel.viewModel.postNewUserInvitedReward(inviteId, result.data)
            viewModel.dismiss()
            viewModel.hideLoading()
            // Early return skips the shared hideLoading below, which is why it is called
            // just above.
            return
        }
        val useResult: ApiResult<BooleanResult> = AppComponentProvider.userRepository().useInviteId(inviteId)
        if (useResult is ApiSuccess) {
            // A successful request can still refuse the binding, and success false keeps the
            // dialog open with a failure toast.
            if (useResult.data.success) {
                viewModel.logBindRelation(true)
                AppUtils.postShortToastRes(2131886510)
                viewModel.dismiss()
            } else {
                viewModel.logBindRelation(false)
                AppUtils.postShortToastRes(2131886509)
            }
        } else {
            viewModel.logBindRelation(false)
            ErrorHandler.toastResult(useResult)
        }
        // Reached on every path that did not return early, so loading ends whether or not the id
        // was accepted.
        viewModel.hideLoading()
    }
}
