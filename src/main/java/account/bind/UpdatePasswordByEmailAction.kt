/*
 * Resets a password using an email, mobile number and validate code, validating and encrypting the
 * new password before any network call. SecurityRepository.validatePassword runs first, and if it
 * returns a Failure, that Failure becomes the result and the request is skipped. Otherwise the
 * encrypted password is sent in UpdatePasswordByEmailReq through b_2.o. Both kinds of result then
 * share one mapping to toasts and to CallbackDispatcher, so a local validation failure is reported
 * the same way as a server failure.
 */
package account.bind

import app.callback.CallbackDispatcher
import app.login.LoginRepository
import app.login.updatePasswordByEmail
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.security2.SecurityRepository
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.login.data.UpdatePasswordByEmailReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

class UpdatePasswordByEmailAction(
    private val email: String,
    private val mobile: String,
    private val password: String,
    private val validateCode: String,
    private val callback: CallbackDispatcher
) {
    suspend fun run() {
        LoginRepository.getInstance()
        // 1. 校验输入内容
        val resultValidate = SecurityRepository.validatePassword(password)
        // The when is an expression: the Failure branch yields the validation result itself and
        // the else branch yields the value from b_2.o, so result can come from either source.
        val result = when (resultValidate) {
            is Failure -> {
                // Short-circuiting here means encryptPassword is not called and no request is sent
                // for a password that fails validation.
                resultValidate
            }
            else -> {
                // 2. 新密码通过校验，加密
                val encryptPassword = SecurityRepository.encryptPassword(password)

                // 3. 更换密码
                val request = BaseRequest(
                    request = UpdatePasswordByEmailReq(
                        email = email,
                        mobile = mobile,
                        newPassword = encryptPassword,
                        validateCode = validateCode
                    )
                )
                b_2.o(
                    Dispatchers.IO,
                    "updatePasswordByEmail",
                    { updatePasswordByEmail(request) }
                )
            }
        }
        when (result) {
            is ApiSuccess -> {
                callback.onSuccess()
            }
            is Failure -> {
                // Validation failures also reach this when, so their codes are matched against the
                // same two server codes; any other validation code falls through to ErrorHandler.
                when (result.code) {
                    20058 -> {
                        AppUtils.postShortToastRes(R.string.error_code_20058)
                    }
                    20057 -> {
                        AppUtils.postShortToastRes(R.string.sms_code_expired)
                    }
                    else -> {
                        ErrorHandler.toastResult(result)
                        ErrorHandler.logError(result, "ChangeBindInfoViewModel", "updatePasswordByEmail")
                    }
                }
                // onFailure(null) follows every Failure toast, whether from validation or the
                // server, giving one callback per run.
                callback.onFailure(null)
            }
            else -> {
                ErrorHandler.toastResult(result)
                ErrorHandler.logError(result, "ChangeBindInfoViewModel", "updatePasswordByEmail")
                callback.onFailure(null)
            }
        }
    }
}
