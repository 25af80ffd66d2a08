/*
 * Requests the SMS code for a mobile change through sendChangeBindSms, then hands the captcha
 * status and countdown length to the callback. Only a success reaches the callback and the view
 * model's onFinished hook. Failures are toasted, and unlisted codes are also logged, but no
 * callback is called, so a caller waiting for a result gets none.
 */
package account.bind

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.telvilia.appbase.repository.login.data.ChangeBindingSendSmsResult
import app.media.util.LocaleResolver
import app.util4.ErrorHandler

internal suspend fun changeBindMobileSendSmsCoroutine(
    mobile: String, isUse: Boolean, captchaId: Int,
    bindInfo: CaptchaCountdownViewModel,
    callback: CaptchaResultCallback
) {
    val response = LocaleResolver.getInstance()
        .sendChangeBindSms(mobile, isUse, captchaId)
    when (response) {
        is ApiSuccess<ChangeBindingSendSmsResult> -> {
            // resolveDuration turns the captchaId into the countdown length. It is computed once
            // for the log and again for handleResultCode.
            val smsWaitTime =
                CaptchaCountdownViewModel.resolveDuration(captchaId);
            LogUtil.info(
                "ChangeBindInfoViewModel",
                "changeBindMobileSendSms success. smsWaitTime: ${smsWaitTime} captchaStatus: ${response.data.captchaStatus}"
            )
            // captchaStatus 为 2 或 3 时不弹已发送提示
            if (response.data.captchaStatus != 2
                && response.data.captchaStatus != 3
            ) {
                AppUtils.postShortToastRes(2131886510)
            }
            callback.handleResultCode(
                response.data.captchaStatus,
                CaptchaCountdownViewModel.resolveDuration(captchaId)
            )
            // onFinished runs after handleResultCode and is skipped when it is unset.
            bindInfo.onFinished?.invoke()
        }

        is Failure -> {
            when (response.code) {
                20051 -> {
                    // Code 20051 is handled only in this variant and is not logged.
                    AppUtils.postShortToastRes(2131886141)
                }

                20031 -> {
                    AppUtils.postLongToastRes(2131886156)
                }

                else -> {
                    ErrorHandler.toastResult(response)
                    ErrorHandler.logError(response, "ChangeBindInfoViewModel", "changeBindMobileSendSms")
                }
            }
        }

        else -> {
            ErrorHandler.toastResult(response)
            ErrorHandler.logError(response, "ChangeBindInfoViewModel", "changeBindMobileSendSms")
        }
    }
}
