package store

import android.os.Bundle
import app.room.prop.sendProp
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launchable form of the store's [sendProp]: buys prop [propId] with price option [priceEnum] as a
 * gift for [receiverId]; [extras] go with the analytics event.
 */
class SendPropCoroutine(
    private val propId: Long,
    private val receiverId: Long,
    private val priceEnum: Int,
    private val callback: SimpleResultCallback,
    private val extras: Bundle?,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(propId: Long, receiverId: Long, priceEnum: Int, callback: SimpleResultCallback, extras: Bundle?, completion: Continuation<*>?) :
        this(propId, receiverId, priceEnum, callback, extras)

    override suspend fun invoke(scope: CoroutineScope) {
        sendProp(propId, receiverId, priceEnum, callback, extras)
    }
}
