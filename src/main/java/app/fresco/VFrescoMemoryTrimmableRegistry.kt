package app.fresco

import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry

/**
 * The registry Fresco's caches register with; MyApplication.onTrimMemory walks [trimmables] to trim
 * them. [kind] and [flag] are the markers MyApplication creates it with (14, 0) and change nothing.
 */
class VFrescoMemoryTrimmableRegistry(val kind: Int, val flag: Byte) : MemoryTrimmableRegistry {
    @JvmField
    var trimmables: ArrayList<MemoryTrimmable> = ArrayList()

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        synchronized(this) {
            if (!trimmables.contains(trimmable)) {
                trimmables.add(trimmable)
            }
        }
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        synchronized(this) {
            trimmables.remove(trimmable)
        }
    }
}
