package store

import android.os.Bundle
import app.room.prop.buyProp
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launchable form of the store's [buyProp]: buys prop [propId] with price option [priceEnum];
 * [extras] go with the purchase's analytics event, and [renewal] tells a renewal from a first buy.
 */
class PropBuyCoroutine(
    private val propId: Long,
    private val priceEnum: Int,
    private val callback: SimpleResultCallback,
    private val extras: Bundle?,
    private val renewal: Boolean,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(propId: Long, priceEnum: Int, callback: SimpleResultCallback, extras: Bundle?, renewal: Boolean, completion: Continuation<*>?) :
        this(propId, priceEnum, callback, extras, renewal)

    override suspend fun invoke(scope: CoroutineScope) {
        buyProp(propId, priceEnum, callback, extras, renewal)
    }
}
