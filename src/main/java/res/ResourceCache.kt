package res

import android.util.TypedValue

/** Per-thread scratch values of the app's resource lookups. */
object ResourceCache {
    val threadLocalCache = ThreadLocal<TypedValue>()
}
