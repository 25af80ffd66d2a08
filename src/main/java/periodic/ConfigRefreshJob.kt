/*
 * A coroutine body that refreshes the remote config values held by AppConfigHolder each time it
 * runs; the scope it gets goes unused.
 */
package periodic

import app.config2.AppConfigHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Refreshes the app's remote config values (AppConfigHolder). */
class ConfigRefreshJob() : suspend (CoroutineScope) -> Unit {
    /**
     * Both arguments are ignored, so this builds the same job as the no-argument constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this()

    override suspend fun invoke(scope: CoroutineScope) {
        AppConfigHolder.refresh()
    }
}
