/*
 * Fetches the current user's own medals and posts them to achievementMedals and activityMedals, or
 * logs the failed result and shows it through ErrorHandler. No uid or roomId is sent: the request
 * carries only the user environment.
 */
package medal

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import medal.request.GetOwnMedals

suspend fun MedalViewModel.fetchOwnMedals() {
    val request = BaseRequestEmpty(userEnv = UserEnvProvider.getUserEnv())
    val res = b_2.o(Dispatchers.IO, "getOwnMedals") {
        GetOwnMedals(request)()
    }
    when (res) {
        is ApiSuccess -> {
            // Both lists are posted exactly as the DTO holds them. Unlike the all-medals fetches,
            // there is no empty-list fallback and no usable flag here.
            res.data.let { dto ->
                achievementMedals.postValue(dto.achievementMedals)
                activityMedals.postValue(dto.activityMedals)
            }
        }

        else -> {
            LogUtil.debug("MedalViewModel", "getOwnMedals fail: $res")
            // On failure neither LiveData is posted, so observers keep their previous lists.
            ErrorHandler.toastResult(res)
        }
    }
}
