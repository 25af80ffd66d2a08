package app.ui2

import app.util2.AppUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.luck.picture.lib.manager.PictureCacheManager

// Initializes the app, then runs the callback on the main thread
suspend fun CoroutineScope.appInitCoroutine(callback: () -> Unit) {
    // Runs on the caller's dispatcher (IO at every call site); only the callback is moved to the
    // main thread. Before each pick the picker's cache directories (earlier crops and compressed
    // copies) are emptied.
    PictureCacheManager.deleteAllCacheDirFile(AppUtils.appContext)
    withContext(Dispatchers.Main) {
        callback.invoke()
    }
}

/**
 * Coroutine body (a suspend lambda of CoroutineScope, as CoroutineLauncher.launch takes it) that
 * initializes the app and then runs [callback] on the main thread (see appInitCoroutine).
 * [completion] is the caller's continuation slot and is not used.
 */
class AppInitCoroutine(private val callback: () -> Unit, completion: Any? = null) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = { appInitCoroutine(callback) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
