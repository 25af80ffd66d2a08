package eventstore

import com.facebook.appevents.AccessTokenAppIdPair

/** The app events logged and not yet sent, by app id and access token. */
class EventCollection() {
    /** The collection as the start-up code makes it (the number is not used). */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    private val events = HashMap<AccessTokenAppIdPair, MutableList<Any>>()

    @Synchronized
    fun addEvent(key: AccessTokenAppIdPair, event: Any) {
        events.getOrPut(key) { ArrayList() }.add(event)
    }

    @Synchronized
    fun keySet(): Set<AccessTokenAppIdPair> = HashSet(events.keys)

    @Synchronized
    fun get(key: AccessTokenAppIdPair): List<Any> = ArrayList(events[key].orEmpty())

    @Synchronized
    fun getEventCount(): Int = events.values.sumOf { it.size }
}
