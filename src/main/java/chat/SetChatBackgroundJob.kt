/*
 * Saves or clears the chat background for chatId, posting a loading event of true before the
 * request and false after it. A success updates the cached result, shows a toast and reports an
 * analytics event.
 */
package chat

import app.event.Event
import app.net.error.ApiSuccess
import logging.ErrorLogger
import app.ui.dispatch3.AnalyticsEvent
import app.user.actions.UserRepository
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.SetChatBackgroundReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R

suspend fun ChatViewModel.setChatBackground(clearBackground: Boolean, backgroundUrl: String?) {
    loading.postValue(Event(true))

    val baseRequest =
        BaseRequest(SetChatBackgroundReq(chatId, clearBackground, backgroundUrl))
    when (val response =
        UserRepository.getInstance().setChatBackground(baseRequest)) {
        is ApiSuccess<*> -> {
            // success
            backgroundResultLiveData.value?.let { lastResult ->
                val newResult = lastResult.copy(
                    chatBackgroundUrl = if (clearBackground) null else backgroundUrl,
                )
                // The new result copies the last known one with only the URL changed, set to null
                // when clearing. If nothing has been fetched yet, no result is posted.
                backgroundResult.postValue(newResult)
            }
            AppUtils.postShortToastRes(if (clearBackground) R.string.setting_im_set_reset else R.string.setting_im_set_success)
            // The type parameter is "2" for a clear and "1" for a set.
            AnalyticsEvent(
                "im_chat_bg",
                7
            ).apply {
                putString(
                    "type",
                    if (clearBackground) "2" else "1"
                )
            }.report()
        }

        else -> ErrorLogger.logFailure(response, response, "setChatBackground failed ", "ChatViewModel")
    }

    // Posted on both the success and the failure path, so observers see loading end either way.
    loading.postValue(Event(false))
}
