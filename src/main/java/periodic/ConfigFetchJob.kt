package periodic

import app.periodic.AppInitConfigLoader
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Fetches the app-init config (and its offline packages), [from] naming the occasion ("login", ...). */
class ConfigFetchJob(private val from: String) : suspend (CoroutineScope) -> Unit {
    constructor(from: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(from)

    override suspend fun invoke(scope: CoroutineScope) {
        AppInitConfigLoader(from).load()
    }
}
