/*
 * Builds a web-game request for gameId with the current user environment, runs it through b_2.o
 * with IoDispatcher, and turns the result into an onUrlReady callback, a toast or a log line. A
 * missing game or url and failure 50221 share one toast, 50220 picks between two messages, and
 * other outcomes are logged.
 */
package app.state3

import com.facebook.imagepipeline.nativecode.b_2

import scheduler.IoDispatcher
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import text.StringFormatter
import com.telvilia.chatroom.repository.webgame.proto.GetWebGameReq
import com.telvilia.chatroom.repository.webgame.proto.GetWebGameResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import webgame.fetchWebGameCoroutine
import webgame.OfflinePackageCoordinator

/**
 * Requests the web game for gameId and reacts to the result. On every outcome the view model's
 * flag ends false, since that assignment sits after the whole when.
 */
internal suspend fun webGamePlay(gameId: Int, viewModel: FlagViewModel, onUrlReady: (String) -> Unit) {
    // The user environment is read at call time, so each call sends whatever UserEnvProvider holds
    // then.
    val request = BaseRequest(GetWebGameReq(gameId), userEnv = UserEnvProvider.getUserEnv())
    val result = b_2.o(IoDispatcher, "getWebGame") { fetchWebGameCoroutine(request) }
    when (result) {
        is ApiSuccess -> {
            val data = result.data as GetWebGameResult
            val webGame = data.webGame
            if (webGame != null) {
                // Runs for any returned game before the url check, so it happens even when url is
                // null.
                OfflinePackageCoordinator.prepareForOpenById(webGame.id)
                val url = webGame.url
                if (url != null) {
                    onUrlReady(url)
                } else {
                    AppUtils.postShortToastRes(2131886546)
                }
            } else {
                AppUtils.postShortToastRes(2131886546)
            }
            // Logged after every success branch, including both toast paths.
            LogUtil.debug("WebGameViewModel", "handleWebGamePlay success: $result")
        }
        is Failure -> {
            when (result.code) {
                50221 -> AppUtils.postShortToastRes(2131886546)
                // level requirement not met
                50220 -> {
                    // The cast is nullable because a failure may carry no data.
                    val data = result.data as GetWebGameResult?
                    if (data?.webGameStandardType != 1) {
                        AppUtils.postShortToastRes(2131888760)
                    } else {
                        val string = StringFormatter.getString(2131888759, "getString(...)")
                        // The text formatted from wealthLevel and level is shown as a toast.
                        val format = String.format(string, *arrayOf(data?.wealthLevel, data?.level))
                        AppUtils.postShortToast(format)
                    }
                }
                else -> LogUtil.debug("WebGameViewModel", "handleWebGamePlay error: $result")
            }
        }
        else -> LogUtil.debug("WebGameViewModel", "handleWebGamePlay error: $result")
    }
    // onUrlReady and every toast call come before this line, so the flag is still set while they
    // run.
    viewModel.flag = false
}
