package w1

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * The purchase-history listener handed to a billing client of [billing]'s generation
 * (V2 to V4): when the client answers, [completionHandler] runs; Object's own methods answer as usual.
 */
class PurchaseHistoryListenerV2V4(
    @JvmField val billing: BillingClientV2V4,
    @JvmField val productType: ProductType,
    @JvmField val completionHandler: Runnable,
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        return when (method.name) {
            "equals" -> proxy === args?.getOrNull(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "PurchaseHistoryListener(${productType.type})"
            else -> {
                completionHandler.run()
                null
            }
        }
    }
}
