package animation

import java.util.Date

/**
 * The decoded frames of animations, by animation key, with when each was last used; entries not
 * used for a while are dropped by the cache cleanup (StartupTask kind 20).
 */
object FrameCacheRegistry {
    class Entry {
        @JvmField
        var lastAccess = Date()

        @JvmField
        val frames = HashMap<Int, Any?>()
    }

    @JvmField
    val caches = HashMap<String, Entry>()
}
