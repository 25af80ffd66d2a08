package top.zibin.luban.io

import app.ui.callbacks.CallbackHandler
import java.util.ArrayDeque

/**
 * A key of the array pool: the array length [size] and element class [arrayClass] it stands for. Keys are
 * drawn from [pool] (CallbackHandler.obtain) and go back to it through [offer], which keeps at
 * most 20 of them.
 */
class ArrayPoolKey(private val pool: CallbackHandler) : PoolAble {
    @JvmField
    var size: Int = 0

    @JvmField
    var arrayClass: Class<*>? = null

    override fun offer() {
        @Suppress("UNCHECKED_CAST")
        val queue = pool.target as ArrayDeque<Any>
        if (queue.size < 20) {
            queue.offer(this)
        }
    }

    override fun equals(other: Any?): Boolean = other is ArrayPoolKey && size == other.size && arrayClass == other.arrayClass

    override fun hashCode(): Int = size * 31 + (arrayClass?.hashCode() ?: 0)

    override fun toString(): String = "Key{size=$size,array=$arrayClass}"
}
