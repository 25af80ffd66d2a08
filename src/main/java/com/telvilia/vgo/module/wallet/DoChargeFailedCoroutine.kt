package com.telvilia.vgo.module.wallet

import app.log.LogUtil
import app.net.error.Failure
import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body run on Main when the server refuses a charge with a code that leaves the purchase
 * unconsumed: the error is logged and shown, and the listener hears of the failure.
 */
class DoChargeFailedCoroutine(
    private val result: Failure,
    private val orderId: Long,
    private val viewModel: WalletViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogUtil.logError("WalletViewModel", "doCharge failed, orderId: $orderId, result: $result")
        ErrorHandler.toastResult(result)
        viewModel.doChargeRequestListener?.onChargeFailed()
    }
}
