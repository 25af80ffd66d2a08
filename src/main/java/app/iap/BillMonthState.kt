package app.iap

import com.android.billingclient.api.QueryProductDetailsParams
import java.lang.reflect.Method

/**
 * The billing client (product details API, reached by reflection) that purchase logging asks for
 * product details: its class and instance, the listener interface of the answer and the query
 * method.
 */
class BillMonthState(
    @JvmField val clientClass: Class<*>,
    @JvmField val billingClient: Any?,
    @JvmField val listenerClass: Class<*>,
    @JvmField val queryProductMethod: Method,
) {
    /** The query for [productIds] of [productType]; null when there is nothing to ask. */
    fun buildParams(productType: DismissCallback, productIds: List<*>): QueryProductDetailsParams? {
        val products = productIds.filterIsInstance<String>().map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType.type).build()
        }
        if (products.isEmpty()) return null
        return QueryProductDetailsParams.newBuilder().setProductList(products).build()
    }
}
