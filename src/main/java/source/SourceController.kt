package source

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Controls a paging source: [passThrough] is the value it hands on unchanged, and the callbacks
 * added here run, in order, each time the source is invalidated.
 */
class SourceController(var passThrough: Any? = null) {
    private val callbacks = CopyOnWriteArrayList<() -> Unit>()

    fun addCallback(callback: () -> Unit) {
        callbacks.add(callback)
    }

    fun invalidate() {
        callbacks.forEach { it() }
    }
}
