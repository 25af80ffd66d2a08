package purchase

/** Receives the outcome of a store purchase (HuaweiIAPModel) once the store answers. */
interface PurchaseCallback {
    /**
     * The purchase failed: [code] is the failure code, [payType] the store (2 = Huawei) and [message]
     * what went wrong.
     */
    fun onPurchaseFailed(code: Int, payType: Int, message: String)

    /**
     * The store completed the purchase of order [orderId] for user [uid]; [purchaseToken] is the store's
     * token to verify it, [isRecover] marks an order recovered after the flow ended, [extra] any
     * further store data.
     */
    fun onPurchaseCompleted(
        uid: Long,
        orderId: Long,
        purchaseToken: String?,
        payType: Int,
        isRecover: Boolean,
        extra: Any?,
    )
}
