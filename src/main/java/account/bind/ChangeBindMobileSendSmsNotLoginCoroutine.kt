/*
 * Sends the change-bind SMS without a login through sendChangeBindSmsNotLogin with a Long
 * captchaId. On success it reports the status and a duration to handleResultCode and then runs
 * onFinished. Failures only toast and log, and the callback is never called.
 */
package account.bind

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.telvilia.appbase.repository.login.data.ChangeBindingSendSmsResult
import app.media.util.LocaleResolver
import app.util4.ErrorHandler

internal suspend fun changeBindMobileSendSmsNotLoginCoroutine(
    mobile: String, isUse: Boolean, captchaId: Long,
    bindInfo: CaptchaCountdownViewModel,
    callback: CaptchaResultCallback
) {
    val response = LocaleResolver.getInstance()
        .sendChangeBindSmsNotLogin(mobile, isUse, captchaId)
    when (response) {
        is ApiSuccess<ChangeBindingSendSmsResult> -> {
            // The duration is resolved for 0 rather than for captchaId, so every success here gets
            // the same countdown whatever id was sent.
            val smsWaitTime =
                CaptchaCountdownViewModel.resolveDuration(0);
            LogUtil.info(
                "ChangeBindInfoViewModel",
                "changeBindMobileSendSmsNotLogin success. smsWaitTime: ${smsWaitTime} captchaStatus: ${response.data.captchaStatus}"
            )
            // captchaStatus 为 2 或 3 时不弹已发送提示
            if (response.data.captchaStatus != 2
                && response.data.captchaStatus != 3
            ) {
                AppUtils.postShortToastRes(2131886510)
            }
            callback.handleResultCode(
                response.data.captchaStatus,
                CaptchaCountdownViewModel.resolveDuration(0)
            )
            bindInfo.onFinished?.invoke()
        }

        is Failure -> {
            // Only 20031 has its own message here. Every other code, including 20051, which the
            // other SMS variant handles, goes to ErrorHandler.
            when (response.code) {

                20031 -> {
                    AppUtils.postLongToastRes(2131886156)
                }

                else -> {
                    ErrorHandler.toastResult(response)
                    ErrorHandler.logError(response, "ChangeBindInfoViewModel", "changeBindMobileSendSmsNotLogin")
                }
            }
        }

        else -> {
            ErrorHandler.toastResult(response)
            ErrorHandler.logError(response, "ChangeBindInfoViewModel", "changeBindMobileSendSmsNotLogin")
        }
    }
}
