package app.user.info

import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import com.telvilia.appbase.repository.user.proto.UserInfoModifyResult
import com.telvilia.vgo.common.BasePresenter as ResultHandler
import component.AppComponentProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends [request] (the profile field editor's save) and reports to [callback], the editor's
 * presenter, whose view reaches the editor fragment.
 */
class ModifyUserInfoCoroutine(
    private val request: UserInfoModifyReq,
    private val callback: ResultHandler,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(request: UserInfoModifyReq, callback: ResultHandler, completion: Continuation<*>?) :
        this(request, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        modifyUserInfoCoroutine(request, callback)
    }
}

private suspend fun modifyUserInfoCoroutine(
    request: UserInfoModifyReq,
    callback: ResultHandler
) {
    // Every outcome returns early without any toast when the callback's view is already null.
    val result = AppComponentProvider.userRepository().updateUserInfo(request, false, null)
    if (result is ApiSuccess) {
        val view = callback.view ?: return
        // Success toasts first, then sets result 1 on the hosting component and finishes it.
        AppUtils.postShortToastRes(2131886534)
        view.fragment.activity?.setResult(1)
        view.fragment.activity?.finish()
    } else {
        val view = callback.view ?: return
        when (result) {
            is Failure -> {
                when (result.code) {
                    // For this code the message is formatted with the returned sensitive word and
                    // shown as a short toast.
                    30093 -> {
                        val tip =
                            view.fragment.requireContext().getString(2131886476)
                        // The failure data may be absent, so the sensitive word can be null in the
                        // formatted text.
                        val data = result.data as UserInfoModifyResult?
                        AppUtils.postShortToast(String.format(tip, data?.sensitiveWord))
                    }

                    10019 -> {
                        AppUtils.postShortToastRes(2131888387)
                    }

                    else -> AppUtils.postShortToastRes(2131886532)
                }
            }

            else -> AppUtils.postShortToastRes(2131886532)
        }
    }
}
