package app.prop.store

import com.telvilia.net.request.entity.SimpleResultCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launchable form of [renewBackgroundCoroutine]: renews a custom background with a price option. */
class RenewBackgroundCoroutine(
    private val userPropId: Long,
    private val priceEnum: Int,
    private val callback: SimpleResultCallback,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(userPropId: Long, priceEnum: Int, callback: SimpleResultCallback, completion: Continuation<*>?) :
        this(userPropId, priceEnum, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        renewBackgroundCoroutine(userPropId, priceEnum, callback)
    }
}
