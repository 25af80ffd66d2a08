package app.user.actions

import app.net.error.ApiResult
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.CoroutineContext

/**
 * The repositories' request runner: runs [block] on [dispatcher] through the app's request runner
 * ([b_2.o]), which wraps the response into an ApiSuccess, a Failure or a NetworkError.
 */
suspend fun <T : Any> makeResultRequest(
    dispatcher: CoroutineContext,
    name: String?,
    block: suspend () -> BaseResponse<T>?
): ApiResult<T> = b_2.o(dispatcher, name, block)
