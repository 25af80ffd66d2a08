/*
 * Sends the new password and SMS code to SecurityRepository.resetPasswordByForget with no phone
 * number, then reports the outcome: onSuccess on ApiSuccess, otherwise a toast and then
 * onFailure(null).
 */
package app.forgotpassword

import app.callback.CallbackDispatcher
import app.net.error.ApiSuccess
import app.security2.SecurityRepository
import app.util4.ErrorHandler

suspend fun checkEmail(password: String, smsCode: String, from: String?, callback: CallbackDispatcher) {
    when (val result = SecurityRepository.resetPasswordByForget(
        password,
        smsCode,
        from
    )) {
        is ApiSuccess<*> -> {
            callback.onSuccess()
        }

        else -> {
            ErrorHandler.toastResult(result)
            callback.onFailure(null)
        }
    }
}
