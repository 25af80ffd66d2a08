package app.lifecycle

import app.log.LogUtil
import app.util2.AppPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body MyApplication launches on the IO dispatcher at the end of initData: it reads the
 * app preferences through once, so their file is loaded off the main thread before screens read
 * them. [arity] and [completion] are the suspend lambda's (2 and null at the start call).
 */
class AppLaunchTask(private val arity: Int, private val completion: Continuation<Any?>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val preferences = AppPreferences.instance
        if (preferences != null) {
            val size = preferences.prefs.all.size
            LogUtil.debug("AppLaunchTask", "preferences loaded, entries:$size")
        }
        return Unit
    }
}
