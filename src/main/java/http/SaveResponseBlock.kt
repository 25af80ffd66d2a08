package http

import app.country.PictureUploadCallback
import app.userenv.saveFbPicture
import download.DownloadListener
import okhttp3.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine body that saves a downloaded profile picture and then uploads it; run through
 * CoroutineLauncher, which calls it as a (scope, continuation) function.
 */
class SaveResponseBlock(
    private val response: Response,
    private val listener: DownloadListener,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend () -> Unit = { if (listener is app.country.DownloadPicCallback) listener.save(response) else saveFbPicture(response, listener as PictureUploadCallback) }
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
