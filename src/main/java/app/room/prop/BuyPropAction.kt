package app.room.prop

import android.os.Bundle
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Buys prop [propId] with the price option [priceEnum] (see [buyProp]); [callback] gets the
 * outcome and [extras] go with the purchase's analytics event.
 */
class BuyPropAction(
    private val propId: Long,
    private val priceEnum: Int,
    private val callback: SimpleResultCallback,
    private val extras: Bundle?,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(
        propId: Long,
        priceEnum: Int,
        callback: SimpleResultCallback,
        extras: Bundle?,
        flag: Boolean,
        completion: Continuation<*>?
    ) : this(propId, priceEnum, callback, extras, flag)

    override suspend fun invoke(p1: CoroutineScope) {
        buyProp(propId, priceEnum, callback, extras, flag)
    }
}
