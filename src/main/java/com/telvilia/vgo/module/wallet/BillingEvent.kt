package com.telvilia.vgo.module.wallet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * How the server's charge of one purchase ended: [code] 0 when charged, else the failure code with
 * its [reason]; [chargeOrderId] is the charge order. The wallet screens observe
 * [chargeResultLiveData] (WalletViewModel.chargeResultLiveData).
 */
data class BillingEvent(
    val code: Int,
    val reason: String?,
    val chargeOrderId: Long?,
) {
    companion object {
        private val results = MutableSharedFlow<BillingEvent>(extraBufferCapacity = 16)

        /** Every charge result from now on (none is replayed to a late observer). */
        val chargeResultLiveData: Flow<BillingEvent> = results.asSharedFlow()

        /** Publishes the result of a charge, for the charge of a purchase to call when it ends. */
        @JvmStatic
        fun post(event: BillingEvent) {
            results.tryEmit(event)
        }
    }
}
