package app.event

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * App-wide event bus keyed by name: each observer of a key is told of every value sent under it.
 */
object DataBus {

    private val observers = ConcurrentHashMap<String, CopyOnWriteArrayList<(Any?) -> Unit>>()

    /** Registers [observer] for the events sent under [key]. */
    fun observe(key: String, observer: (Any?) -> Unit) {
        observers.getOrPut(key) { CopyOnWriteArrayList() }.add(observer)
    }
}
