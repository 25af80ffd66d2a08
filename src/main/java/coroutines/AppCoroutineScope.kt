package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Application-wide scope: lives as long as the process, so its jobs are never cancelled with a screen. */
object AppCoroutineScope : CoroutineScope {
    @JvmField
    val instance: AppCoroutineScope = this

    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
