/*
 * Runs a suspending request and turns its BaseResponse or thrown error into ApiSuccess, Failure or
 * NetworkError, returned as Any. A response counts as success only when success is true and result
 * is non-null. Every other response, and every throwable except cancellation, becomes a failure
 * value. Each outcome is logged and, when a_2.d is non-null, passed to its dispatchResult before
 * being returned.
 */
package app.net.error

import app.log.LogUtil
import com.google.common.util.concurrent.a_2
import com.telvilia.net.request.entity.BaseResponse
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

suspend fun <T : Any> safeApiCall(
    callMsg: String?,
    block: suspend () -> BaseResponse<T>
): Any {
    val callMsgHint: String = callMsg.orEmpty()
    return try {
        LogUtil.debug("VgoNet", "safeApiCall callMsg:$callMsgHint")
        val data = block()
        if (data.success && data.result != null) {
            LogUtil.debug(
                "VgoNet",
                "safeApiCall success, callMsg:${callMsgHint}, result:${data.result}"
            )
            ApiSuccess(data.result!!).also {
                a_2.d?.dispatchResult(it)
            }
        } else {
            val errorMsg = if (!data.success) {
                "response success is return false, check server code"
            } else if (data.result == null) {
                "response result is return null, check server logic"
            } else {
                ""
            }
            // Only a true success flag with a null result logs as an error; a false success flag
            // logs as a warning.
            val printStack = data.success && data.result == null
            if (printStack) {
                LogUtil.logError(
                    "VgoNet",
                    "safeApiCall error, msg:$errorMsg . callMsg:${callMsgHint}, code:${data.code}, msg:${data.message}"
                )
            } else {
                LogUtil.warn(
                    "VgoNet",
                    "safeApiCall error, msg:$errorMsg . callMsg:${callMsgHint}, code:${data.code}, msg:${data.message}"
                )
            }
            // The response's own code and any result are kept, so callers can read them from the
            // failure.
            Failure(
                data.code,
                cause = Throwable(errorMsg),
                data = data.result
            ).also {
                a_2.d?.dispatchResult(it)
            }
        }
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so the calling coroutine still stops instead of receiving a
        // failure value.
        if (throwable is CancellationException) throw throwable
        LogUtil.warn("VgoNet","safeApiCall error, throwable:${throwable.message}")
        // Example: a socket timeout (an IOException) becomes NetworkError, an HTTP 500 becomes
        // Failure with code 500, and anything else becomes Failure whose code() is -1.
        when (throwable) {
            is IOException -> NetworkError(throwable)
            is HttpException -> {
                Failure(throwable.code(), cause = throwable)
            }
            else -> {
                Failure(cause = throwable)
            }
        }.also {
            a_2.d?.dispatchResult(it)
        }
    }
}
