/*
 * Requests the chat background for chatId through UserRepository and posts the result to
 * backgroundResult on success. Any other response is only logged, which leaves the last posted
 * value in place.
 */
package chat

import app.net.error.ApiSuccess
import logging.ErrorLogger
import app.user.actions.UserRepository
import com.telvilia.appbase.repository.user.proto.GetChatBackgroundReq
import com.telvilia.appbase.repository.user.proto.GetChatBackgroundResult
import com.telvilia.net.request.entity.BaseRequest

suspend fun ChatViewModel.fetchChatBackground() {
    val baseRequest = BaseRequest(GetChatBackgroundReq(chatId))

    when (val response =
        UserRepository.getInstance().getChatBackground(baseRequest)) {
        is ApiSuccess<*> -> {
            val data = (response as ApiSuccess<GetChatBackgroundResult>).data
            backgroundResult.postValue(data)
        }

        else -> ErrorLogger.logFailure(response, response, "getChatBackground failed ", "ChatViewModel")
    }
}
