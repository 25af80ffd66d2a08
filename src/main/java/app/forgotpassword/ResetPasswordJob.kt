/*
 * Resets the password for a given phone number using the SMS code. A null from is sent as an empty
 * string, and any non-success result shows a toast before onFailure(null).
 */
package app.forgotpassword

import app.callback.CallbackDispatcher
import app.login.LoginRepository
import app.net.error.ApiSuccess
import app.util4.ErrorHandler

suspend fun resetPassword(
    phone: String,
    password: String,
    smsCode: String,
    from: String?,
    callback: CallbackDispatcher
) {
    when (
        val result = LoginRepository.getInstance().updatePasswordByForget(
            phone,
            password,
            smsCode,
            from.orEmpty()
        )
    ) {
        is ApiSuccess -> {
            callback.onSuccess()
        }

        else -> {
            ErrorHandler.toastResult(result)
            callback.onFailure(null)
        }
    }
}
