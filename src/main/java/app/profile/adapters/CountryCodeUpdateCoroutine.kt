/*
 * Sends a user-info change that carries only a country code, then turns the repository result into
 * toasts, logs and a CountryUpdateCallback call. The scope passed to invoke is ignored.
 */
package app.profile.adapters

import kotlinx.coroutines.CoroutineScope
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import app.util4.ErrorHandler
import logging.ErrorLogger
import component.AppComponentProvider

class CountryCodeUpdateCoroutine(private val countryCode: String, private val callback: CountryUpdateCallback) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }

    suspend fun invoke() {
        val result = AppComponentProvider.userRepository().updateUserInfo(UserInfoModifyReq(null, countryCode), false, null)
        when (result) {
            is ApiSuccess -> {
                com.bumptech.glide.load.engine.i_2.p(result, "updateCountryCode success: ", "EditUserProfilerViewModel")
                // Success reports true with code 0 and no data. The caller hears nothing for
                // results that are neither a success nor a Failure.
                callback.invoke(true, 0, null)
            }
            is Failure -> {
                val error = result.code
                // Only code 30289 reaches the callback, along with the failure's data. The four
                // other listed codes and any unlisted code only show a toast, so the callback is
                // never told of them.
                when (error) {
                    30006 -> AppUtils.postShortToastRes(2131886657)
                    30032 -> AppUtils.postShortToastRes(2131886663)
                    30097 -> AppUtils.postShortToastRes(2131886650)
                    30288 -> AppUtils.postShortToastRes(2131886653)
                    30289 -> callback.invoke(false, 30289, result.data)
                    else -> ErrorHandler.toastResult(result)
                }
                androidx.privacysandbox.ads.adservices.java.internal.a_2.s(result, "updateCountryCode failed: ", "EditUserProfilerViewModel")
            }
            else -> ErrorLogger.logFailure(result, result, "updateCountryCode failed: ", "EditUserProfilerViewModel")
        }
    }
}
