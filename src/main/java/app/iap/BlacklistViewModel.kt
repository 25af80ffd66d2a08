package app.iap

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Stands for the billing client's answer listener of a purchase-logging query: when the answer
 * arrives (the listener's response method) the query's completion handler runs.
 */
class BlacklistViewModel private constructor(
    @JvmField val client: Any,
    private val completionHandler: Runnable?,
) : InvocationHandler {

    constructor(client: RegProfileViewModel, completionHandler: Runnable) : this(client as Any, completionHandler)

    /** The product-details form: [handlers] holds the completion handler first. */
    constructor(client: BillMonthState, handlers: Array<Any?>) : this(client as Any, handlers.firstOrNull() as Runnable?)

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        when (method.name) {
            "onSkuDetailsResponse", "onProductDetailsResponse" -> completionHandler?.run()
            "hashCode" -> return System.identityHashCode(proxy)
            "equals" -> return proxy === args?.firstOrNull()
            "toString" -> return "PurchaseLoggingListener@" + Integer.toHexString(System.identityHashCode(proxy))
        }
        return null
    }
}
