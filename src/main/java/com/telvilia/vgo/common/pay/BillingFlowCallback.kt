package com.telvilia.vgo.common.pay

/** The outcome of one purchase flow started from the wallet. */
interface BillingFlowCallback {
    /** The store accepted the purchase. */
    fun onSuccess()

    /** The flow failed with the store's or the server's code and reason. */
    fun onError(code: Int, message: String?)

    /** The user left the flow; nothing to report by default. */
    fun onCancel() {}

    companion object {
        const val TAG = "BillingFlow"
    }
}
