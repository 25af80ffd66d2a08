/*
 * Requests the switch from UserService.getSwitch on the IO dispatcher. A successful result is
 * stored in AlraToHelper's cached value and LiveData, and the retry count is reset. The result is
 * also saved as the preference string that refreshSwitch parses. A failed request while a profile
 * login exists schedules refreshSwitch on the shared background handler. This repeats on each
 * failure until a fetch succeeds or the login check fails.
 */
package app.alrato

import com.facebook.imagepipeline.nativecode.b_2
import android.os.Handler
import app.log.LogUtil
import app.login.LocalUserRepository
import app.media.util.LocaleResolver
import app.net.error.ApiSuccess
import app.threading.HandlerThreads
import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import app.util2.AppPreferences
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchAlraToSwitch(appBuild: Int) {
    // The uid is read before the request, so the saved string records the user who was current
    // when the call started.
    val uid = LocalUserRepository.getCurrentUid()
    val request = BaseRequestEmpty(userEnv = UserEnvProvider.getUserEnv())
    val result = b_2.o(
        Dispatchers.IO,
        "getSwitch",
    ) {
        ServiceFactory.createService(UserService::class.java).getSwitch(request)
    }

    if (result is ApiSuccess) {
        AlraToHelper.retryCount = 0
        val isOn = result.data.success
        AlraToHelper.cachedSwitch = isOn
        AlraToHelper._switchState.postValue(isOn)

        // Example: uid 42, build 130 and switch on give "42;130;1". The order must match the parse
        // in refreshSwitch.
        val cacheStr = "$uid;$appBuild;${if (isOn) 1 else 0}"
        AppPreferences.instance!!.putString("version_switch", cacheStr)
        LogUtil.info("AlraToHelper", "fetchAlraToSwitch success $result")
    } else {
        if (LocaleResolver.getInstance().isLoggedInWithProfile()) {
            // Retries only while signed in: failures one to three wait 10 s, later ones 5 min; a
            // success resets the count to 0.
            AlraToHelper.retryCount++
            val delay = if (AlraToHelper.retryCount <= 3) 10_000L else 5 * 60_000L

            // Lazy creation under the class lock, matching clearSwitchCache, so both use the same
            // handler instance.
            val h = synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.backgroundHandler == null) {
                    HandlerThreads.backgroundHandler = Handler(HandlerThreads.getBackgroundThread().looper)
                }
                HandlerThreads.backgroundHandler!!
            }
            // The retry goes through refreshSwitch, not straight to the fetch, so it checks the
            // stored cache again and then launches a new coroutine on Main.
            h.postDelayed({
                AlraToHelper.refreshSwitch()
            }, delay)
        }
        LogUtil.logError("AlraToHelper", "fetchAlraToSwitch failed $result")
    }
}
