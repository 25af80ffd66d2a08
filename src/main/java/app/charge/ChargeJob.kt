package app.charge

import app.ui.callbacks.ChargeResultHandler
import com.android.billingclient.api.ProductDetails
import com.telvilia.vgo.module.wallet.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The server charge of one Google Play purchase, as a launchable coroutine body (a suspend lambda
 * of CoroutineScope, as CoroutineLauncher.launch takes it): [ChargeResultHandler] sends the
 * purchase token of charge order [orderId] for user [userId] and handles the answer; [isRecover]
 * marks a purchase found by the recovery query. [completion] is the caller's continuation slot and
 * is not used.
 */
class ChargeJob(
    private val userId: Long,
    private val orderId: Long,
    private val purchaseToken: String,
    private val viewModel: WalletViewModel,
    private val isRecover: Boolean,
    private val productDetails: ProductDetails?,
    completion: Any? = null,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val body: suspend CoroutineScope.() -> Unit = {
        ChargeResultHandler(userId, orderId, purchaseToken, viewModel, isRecover, productDetails).handle()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
