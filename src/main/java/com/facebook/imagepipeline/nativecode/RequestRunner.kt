@file:JvmName("RequestRunner")

package com.facebook.imagepipeline.nativecode

import app.net.error.ApiResult
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.CoroutineContext

/**
 * The app's request runner ([b_2.o]) as a top-level function: runs [block] on [dispatcher] and
 * wraps the response into an ApiSuccess, a Failure or a NetworkError.
 */
suspend fun <T : Any> o(
    dispatcher: CoroutineContext,
    name: String?,
    block: suspend () -> BaseResponse<T>?
): ApiResult<T> = b_2.o(dispatcher, name, block)

/** The same runner called on the dispatcher to run on. */
@JvmName("oOn")
suspend fun <T : Any> CoroutineContext.o(
    name: String?,
    block: suspend () -> BaseResponse<T>?
): ApiResult<T> = b_2.o(this, name, block)
