/*
 * Coroutine body that passes the token to the user repository's launch-time save; the scope is
 * unused.
 */
package app.push

import component.AppComponentProvider
import kotlinx.coroutines.CoroutineScope

class OfflinePushTokenTask(private val token: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppComponentProvider.userRepository()
            .saveUserInformationWithAppLaunch(token)
    }
}
