/*
 * Supplies a new object on each invoke: id 0 builds a StateInfo already marked ready, and any
 * other id builds an empty MediaCodec.BufferInfo. The companion holds one shared zero-arity
 * instance for each kind.
 */
package app.task

import android.media.MediaCodec
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import state.StateInfo

class ObjectFactory(arity: Int, val id: Int) : Lambda<Any>(arity),
    Function0<Any> {

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                StateInfo().apply {
                    ready = true
                }
            }
            else -> {
                MediaCodec.BufferInfo()
            }
        }
    }

    companion object {
        val bufferInfoFactory: ObjectFactory = ObjectFactory(0, 1)
        val stateFactory: ObjectFactory = ObjectFactory(0, 0)
    }
}
