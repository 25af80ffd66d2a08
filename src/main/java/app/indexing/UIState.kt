package app.indexing

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether UI tree indexing is on for this run; off until the indexing session is started.
 */
object UIState {
    @JvmField
    val indexingEnabled = AtomicBoolean(false)
}
