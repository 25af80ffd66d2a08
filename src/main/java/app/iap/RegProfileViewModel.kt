package app.iap

import java.lang.reflect.Method

/**
 * The billing client (older API, reached by reflection) that purchase logging asks for SKU
 * details: its class and instance, the listener interface of the answer, the query method and
 * the builder of the query's parameters.
 */
class RegProfileViewModel(
    @JvmField val clientClass: Class<*>,
    @JvmField val billingClient: Any?,
    @JvmField val listenerClass: Class<*>,
    @JvmField val querySkuMethod: Method,
    @JvmField val paramsFactory: ParamsFactory,
) {
    /** Builds the parameters of one SKU query. */
    fun interface ParamsFactory {
        fun create(skuType: DismissCallback, skuIds: List<*>): Any?
    }
}
