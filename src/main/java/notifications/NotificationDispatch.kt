package notifications

import com.tonyodev.fetch2.FetchNotificationManager

/**
 * The download side that tells notification managers about a download's progress: [registry]
 * holds the managers, guarded by its lock (d_2 kind 2 offers an update to each until one takes it).
 */
class NotificationDispatch {
    @JvmField
    val registry = Registry()

    class Registry {
        @JvmField
        val lock = Any()

        @JvmField
        val managers = ArrayList<FetchNotificationManager>()
    }
}
