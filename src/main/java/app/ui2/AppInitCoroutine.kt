package app.ui2

import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import startup.AppInitializer

// Initializes the app, then runs the callback on the main thread
suspend fun CoroutineScope.appInitCoroutine(callback: () -> Unit) {
    // Runs on the caller's dispatcher; only the callback is moved to the main thread.
    AppInitializer.init(AppUtils.appContext)
    withContext(Dispatchers.Main) {
        callback.invoke()
    }
}
