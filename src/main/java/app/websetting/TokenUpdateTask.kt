package app.websetting

import kotlinx.coroutines.CoroutineScope

/** Runs [WebSettingManager.checkUpdateToken] as a coroutine body. */
class TokenUpdateTask : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        WebSettingManager.checkUpdateToken()
    }
}
