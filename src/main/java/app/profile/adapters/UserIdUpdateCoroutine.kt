/*
 * Sends a user-info change that carries the given user id. On success it refreshes the view
 * model's data and shows one toast. Any other result shows a different toast and nothing is
 * refreshed.
 */
package app.profile.adapters

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import component.AppComponentProvider

class UserIdUpdateCoroutine(private val userId: Long, private val viewModel: EditUserProfileViewModel) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(userId: Long, viewModel: EditUserProfileViewModel, completion: Continuation<*>?) : this(userId, viewModel)

    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }

    suspend fun invoke() {
        when (val result = AppComponentProvider.userRepository().updateUserInfo(UserInfoModifyReq(userId), false, null)) {
            is ApiSuccess -> {
                // refreshAll only launches coroutines, so the toast is posted without waiting for
                // the refresh to finish.
                viewModel.refreshAll()
                AppUtils.postShortToastRes(2131886534)
            }
            else -> AppUtils.postShortToastRes(2131886532)
        }
    }
}
