package app.loading

import java.util.concurrent.Future

/**
 * Loads every item of its store and hands the list to its receiver; publish's flag tells a
 * first (cached) delivery from the final one.
 */
class Loader(
    val store: Store,
    private val receiver: (List<Any?>, Boolean) -> Unit
) {
    /** Where the items come from; loadAll runs the read and returns its pending result. */
    interface Store {
        fun loadAll(): Future<List<Any?>>
    }

    @Volatile
    var prepared = false
        private set

    /** Marks the loader ready before the first load. */
    fun prepare() {
        prepared = true
    }

    fun publish(list: List<Any?>, isFinal: Boolean) {
        receiver(list, isFinal)
    }
}
