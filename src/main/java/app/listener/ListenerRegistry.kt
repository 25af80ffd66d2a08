package app.listener

/**
 * Keeps listeners in the order they were added; owners walk [listeners] to notify them. A listener
 * added twice is kept once.
 */
open class ListenerRegistry<T> {

    @JvmField
    val listeners: ArrayList<T> = ArrayList()

    fun addListener(listener: T) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: T) {
        listeners.remove(listener)
    }
}
