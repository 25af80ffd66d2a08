package w1

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * The purchase-history listener handed to a billing client of [billing]'s generation
 * (V5 to V7); [args] holds the product type and the completion handler, which runs when the client
 * answers.
 */
class PurchaseHistoryListenerV5V7(
    @JvmField val billing: BillingClientV5V7,
    @JvmField val args: Array<Any>,
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, methodArgs: Array<out Any?>?): Any? {
        return when (method.name) {
            "equals" -> proxy === methodArgs?.getOrNull(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "PurchaseHistoryListener(${(args[0] as ProductType).type})"
            else -> {
                (args[1] as Runnable).run()
                null
            }
        }
    }
}
