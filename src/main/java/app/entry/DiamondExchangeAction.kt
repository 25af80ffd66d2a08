/*
 * Dispatches the exchange screen's callbacks by kind: 0 shows the balance, 1 applies the server's
 * exchange-enable state, 2 stores the exchange rate, 3 handles a tap on the locked state, and any
 * other kind performs the diamond-to-coin exchange from a click. Kind 1 shares the activity's job
 * field across calls and cancels any earlier countdown before starting or clearing one. Because of
 * that, only one countdown coroutine writes to tvLockCountDown at a time.
 */
package app.entry

import android.graphics.Rect
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.security.AnalyticsBridge as NumberCopyIter
import app.crypto.FetchProvider
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.sign.RequestSigner
import app.ui.base.BaseActivity
import app.util2.AppUtils
import app.wallet2.DiaEntry
import app.wallet.WalletManager
import app.widget.CenteredImageSpan
import app.wallet.request.exchangeDiamondToCoinCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.proto.DiamondToCoinResult
import com.telvilia.appbase.repository.wallet.proto.DiamondToCoinReq
import com.telvilia.appbase.repository.wallet.proto.GetExchangeDiamondEnableResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import com.telvilia.vgo.module.wallet.diamond.DiamondExchangeActivity
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class DiamondExchangeAction(
    private val activity: DiamondExchangeActivity,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val result = p1 as DiaEntry?
                if (result != null) {
                    activity.showBalance(result)
                }
            }

            1 -> {
                val result = p1 as GetExchangeDiamondEnableResult
                // When the salary-settlement limit applies, the button is disabled and its label
                // is prefixed with a 20dp lock icon.
                if (result.salarySettleLimitExchange) {
                    activity.binding.lockTips.visibility = View.VISIBLE
                    activity.binding.btnExchange.isEnabled = false
                    val lockIcon = FetchProvider.getDrawable(activity, R.drawable.ic_lock_16dp)
                    if (lockIcon != null) {
                        val size = AppUtils.dpToPxRoundedInt(20)
                        lockIcon.bounds = Rect(0, 0, size, AppUtils.dpToPxRoundedInt(20))
                        // The single '#' is a placeholder that the image span covers completely,
                        // so only the icon shows before the label text.
                        val spannable = SpannableString("#")
                        spannable.setSpan(CenteredImageSpan(lockIcon), 0, spannable.length, 0)
                        val conText = TextUtils.concat(spannable, activity.getString(R.string.profile_exchange))
                        activity.binding.btnExchange.text = conText
                    }
                    // lock is a remaining time in seconds that the countdown decrements. A value
                    // of zero or below skips the countdown and hides its label.
                    var lock = result.salarySettleLimitTime

                    if (lock > 0L) {
                        // Cancelling the previous job first stops a second enable result from
                        // starting a parallel countdown on the same TextView.
                        activity.job?.cancel()
                        activity.job = null
                        activity.binding.tvLockCountDown.visibility = View.VISIBLE
                        activity.job = activity.lifecycleScope.launch {
                            while (true) {
                                if (this.isActive) {
                                    // Formats hours modulo 24, then minutes and seconds. For lock
                                    // = 3725 this gives 01: 02: 05, and whole days beyond 24 hours
                                    // are dropped from the display.
                                    activity.binding.tvLockCountDown.text = String.format(
                                        activity.getString(R.string.txt_receivable_salary),
                                        String.format(
                                            Locale.US,
                                            "%02d: %02d: %02d",
                                            lock / 60 / 60 % 24,
                                            lock / 60 % 60,
                                            lock % 60
                                        )
                                    )
                                    // delay throws when the job is cancelled, so a cancelled
                                    // countdown leaves the loop here rather than at the reload
                                    // check below.
                                    delay(1000L)
                                    lock -= 1L
                                }
                                // Once the count reaches zero, the view model is reloaded and the
                                // loop ends, so each countdown triggers at most one reload.
                                if (lock <= 0L || !this.isActive) {
                                    activity.viewModel.reload()
                                    break
                                }
                            }
                        }
                    } else {
                        activity.job?.cancel()
                        activity.job = null
                        activity.binding.tvLockCountDown.visibility = View.GONE
                    }
                } else {
                    activity.binding.btnExchange.setText(R.string.profile_exchange)
                    activity.binding.etDiamonds.setText(activity.binding.etDiamonds.text)
                    activity.binding.tvLockCountDown.visibility = View.GONE
                    activity.binding.lockTips.visibility = View.GONE
                    activity.job?.cancel()
                    activity.job = null
                }
            }

            2 -> {
                val result = p1 as BigDecimal?
                if (result != null) {
                    // A null rate leaves the previously stored rate in place.
                    activity.exchangeRate = result
                }

            }

            3 -> {
                val result = p1 as View
                // Tapping while locked shows the locked tip and reloads instead of attempting an
                // exchange.
                AppUtils.postLongToastRes(R.string.txt_balance_locked_tips)
                activity.viewModel.reload()
            }

            else -> {
                val result = p1 as View
                // Empty or non-numeric input gives null. In that case no request is sent, but the
                // click is still logged below.
                val diamonds = activity.binding.etDiamonds.text.toString().toLongOrNull()
                if (diamonds != null) {
                    BaseActivity.showLoadingDialog(activity)
                    // The helper is created with the activity before launching, and every result
                    // branch below reports the outcome to it through onSuccess or onError.
                    val filter = NumberCopyIter(6, activity)
                    val viewModel = activity.viewModel
                    // The coroutine runs on the main thread so its result handling can update
                    // toasts and the wallet directly. The call itself is passed to b_2.o together
                    // with Dispatchers.IO and a name.
                    GlobalScope.launch(Dispatchers.Main) {
                        val baseRequest = BaseRequest(DiamondToCoinReq(diamonds))
                        // If signing yields no parameters, no network call is made, and a local
                        // Failure with code 120002 goes down the failure path below.
                        val params = RequestSigner.buildSignedParams(baseRequest.request)
                        val errorResult = if (params != null) b_2.o(
                            Dispatchers.IO,
                            "exchangeDiamondToCoin"
                        ) { exchangeDiamondToCoinCall(params, baseRequest) } else {
                            LogUtil.logError(
                                "VgoNet",
                                "exchangeDiamondToCoin, makeParamsSecurityHeaders return null"
                            )
                            Failure(
                                120002,
                                Throwable("exchangeDiamondToCoin, makeParamsSecurityHeaders return null")
                            )
                        }
                        if (errorResult is ApiSuccess) {
                            val by =
                                errorResult.data as DiamondToCoinResult

                            // The server returns the balances after the exchange, and these
                            // replace the wallet's stored coins and diamonds instead of being
                            // computed locally.
                            val coins = by.coinsAfterExchange
                            val diamonds = by.diamondsAfterExchange
                            WalletManager.updateCoinsAndDiamonds(coins, diamonds)
                            filter.onSuccess()
                            LogUtil.debug("DiamondExchangeViewModel", "exchangeDiamondToCoin success")
                        } else if (errorResult is Failure) {
                            // Each failure code gets at most one user message: 50241 a protection
                            // toast, 50572 a locked toast plus a reload, and any other code the
                            // generic ErrorHandler toast.
                            when (errorResult.code) {
                                50241 -> AppUtils.postShortToastRes(
                                    R.string.wallet_on_protecting
                                )

                                // Code 50337 is excluded from both the toast and ErrorHandler, but
                                // still reaches filter.onError below.
                                50337 -> {
                                    // neither a toast nor the generic error handling for this code
                                }

                                50572 -> {
                                    AppUtils.postShortToastRes(R.string.txt_balance_locked_tips)
                                    viewModel.reload()
                                }

                                else -> ErrorHandler.toastResult(errorResult)
                            }
                            filter.onError(errorResult.code)
                            LogUtil.logError(
                                "DiamondExchangeViewModel",
                                "exchangeDiamondToCoin failed, $errorResult"
                            )
                        } else {
                            // A result that is neither success nor failure is reported with a null
                            // code and then toasted generically.
                            filter.onError(null as Int?)
                            ErrorHandler.toastResult(errorResult)
                            LogUtil.logError(
                                "DiamondExchangeViewModel",
                                "exchangeDiamondToCoin failed, $errorResult"
                            )
                        }
                    }
                }
                // Logged on every click, including when the input did not parse.
                Analytics.logEvent("dia_exchange_do_click")
            }
        }
        return Unit
    }
}
