package paging

import source.SourceController

/**
 * A paging source that can be invalidated: its [state] holds the controller whose callbacks run on
 * invalidation; [invalid] turns true once an invalidation reaches it.
 */
class InvalidatingSource(val state: SourceState = SourceState()) {
    @Volatile
    var invalid: Boolean = false
}

/** The source's shared state: the controller that owns the invalidation callbacks. */
class SourceState(val controller: Any? = SourceController()) {
    /** Runs every callback registered on the controller. */
    fun invalidate() {
        (controller as? SourceController)?.invalidate()
    }
}

/** Registered on a source's controller: an invalidation marks [source] invalid. */
class InvalidateCallback(private val source: InvalidatingSource, private val kind: Int) : () -> Unit {
    override fun invoke() {
        source.invalid = true
    }
}
