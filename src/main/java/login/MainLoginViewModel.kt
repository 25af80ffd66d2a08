/*
 * Fetches the login config for a country and caches its smsOptimization flag. On a failed result
 * it logs and toasts the error, then returns the last cached value, which is false before any
 * success.
 */
package login

import androidx.lifecycle.ViewModel
import app.login.LoginRepository
import app.net.error.ApiSuccess
import app.util4.ErrorHandler

class MainLoginViewModel : ViewModel() {

    var smsOptimization = false

    suspend fun fetchSmsOptimization(countryCode: String): Boolean {
        val result = LoginRepository.getInstance().getLoginConfig(countryCode)
        if (result is ApiSuccess) {
            smsOptimization = result.data.smsOptimization
        } else {
            ErrorHandler.logError(result, "MainLoginViewModel", "getLoginConfig")
            ErrorHandler.toastResult(result)
        }
        return smsOptimization
    }
}
