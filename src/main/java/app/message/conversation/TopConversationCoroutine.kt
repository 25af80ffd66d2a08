/*
 * Sends a top-conversation request for one conversation ID with the given flag, and reports the
 * outcome to a SimpleResultCallback. The ApiResult is split into success, a Failure with an
 * optional code, and any other result. Only success calls onSuccess; every other path ends in
 * onError with the result's code, together with a toast or an error log.
 */
package app.message.conversation

import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.net.error.Failure
import logging.ErrorLogger
import app.im.repository.ImRepository
import app.repository.TopConversationCall
import app.util2.AppUtils
import com.telvilia.appbase.repository.im.proto.TopConversationReq
import com.telvilia.appbase.repository.im.proto.TopConversationResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers

/**
 * topFlag goes into the request unchanged, with no range check here.
 */
suspend fun topConversation(conversationId: Long, topFlag: Int, callback: SimpleResultCallback) {
    // 请求前先初始化仓库实例
    ImRepository.instance
    val request = BaseRequest(TopConversationReq(conversationId, topFlag))
    val result = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "topConversation",
        TopConversationCall(request, null)
    ) as ApiResult<*>

    when (result) {
        is ApiSuccess -> {
            callback.onSuccess()
        }

        is Failure -> {
            val code = result.code

            // Code 40106 shows a fixed toast and 40109 a toast naming the server's
            // topLimitCount; any other code, or no code, is reported as a failure. All three paths
            // then pass the code to onError.
            if (code == null || code != 40106) {
                if (code == null || code != 40109) {
                    ErrorLogger.logFailure(result, result, "topConversation failed: ", "MessageViewModel")
                } else {
                    val format = com.bumptech.glide.load.engine.i_2.j(2131887058, "getString(...)")
                    // limitCount is null when the payload or its topLimitCount is missing, and
                    // that null is still passed to the formatter.
                    val data = result.data as TopConversationResult?
                    val limitCount = data?.topLimitCount?.toString()
                    AppUtils.postShortToast(com.bumptech.glide.load.engine.i_2.t(arrayOf<Any?>(limitCount), 1, format, "format(...)"))
                }
            } else {
                AppUtils.postShortToastRes(2131887057)
            }
            callback.onError(result.code)
        }

        else -> {
            // Here the code comes from code() rather than a code property, and onError runs before
            // the toast and the log.
            callback.onError(result.code())
            ErrorHandler.toastResult(result)
            LogUtil.error("MessageViewModel", "topConversation failed: $result")
        }
    }
}
