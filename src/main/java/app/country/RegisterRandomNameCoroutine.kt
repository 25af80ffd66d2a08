/*
 * Asks the user repository for a random display name, sending the current user environment with
 * the given sessionId swapped in.
 */
package app.country

import component.AppComponentProvider
import app.net.error.ApiSuccess
import app.log.LogUtil
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnv

internal suspend fun RegProfileViewModel.registerRandomNameCoroutine(
    sessionId: String,
    onNameResult: (String?) -> Unit,
) {
    val baseRequestIn = BaseRequestEmpty(
        userEnv = UserEnv.provider?.getUserEnv()?.copy(sessionId = sessionId)
    )

    when (val result = AppComponentProvider.userRepository().registerRandomName(
        baseRequestIn
    )) {
        is ApiSuccess -> {
            val randomName = result.data.randomName
            onNameResult(randomName)
        }

        else -> {
            // On failure onNameResult is not called, so callers get no null to fall back on.
            LogUtil.logError("RegProfilerViewModel", "registerRandomName failed: $result")
        }
    }
}
