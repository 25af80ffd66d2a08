package app.billing

import app.log.LogUtil
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The product details query of [BillingModel.queryProductDetails], as a launchable coroutine body
 * (a suspend lambda of CoroutineScope, as CoroutineLauncher.launch takes it): Google Play is asked
 * for the details of the products [ids] named in [params], and the answer is posted to the model's
 * productDetails. A failed query is logged and leaves the details as they were. [completion] is
 * the caller's continuation slot and is not used.
 */
class QueryProductDetailsJob(
    private val model: BillingModel,
    private val params: QueryProductDetailsParams,
    private val ids: List<String>,
    completion: Any? = null,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val body: suspend CoroutineScope.() -> Unit = {
        val details = suspendCancellableCoroutine<List<ProductDetails>?> { continuation ->
            model.billingClient.queryProductDetailsAsync(params) { result, list ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    continuation.resume(list)
                } else {
                    BillingModel.logResponseError(result)
                    continuation.resume(null)
                }
            }
        }
        if (details != null) {
            LogUtil.info("BillingModel", "queryProductDetails ok, asked: ${ids.size}, found: ${details.size}")
            model.productDetailsLiveData.postValue(details)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
