/*
 * Sends the country code held in the view model's title as a user info update and reports the
 * result to the callback. Success calls onSuccess, a Failure passes its cause to onError, and any
 * other result passes null.
 */
package app.viewmodel

import app.ui.bridge.AnimatorCallbackAdapter
import app.user.actions.UserRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq

suspend fun modifyCountry(viewModel: SharedStateViewModel, callback: AnimatorCallbackAdapter) {
    val countryCode = viewModel.title
    // With no code, the function returns without calling the callback at all.
    if (countryCode == null) {
        return
    }
    when (
        val result =
            UserRepository.getInstance().updateUserInfo(
                UserInfoModifyReq(
                    countryCode = countryCode
                ),
                false,
                null
            )
    ) {
        is ApiSuccess<*> -> callback.onSuccess()
        is Failure -> callback.onError(result.cause)
        else -> callback.onError(null as Throwable?)
    }
}
