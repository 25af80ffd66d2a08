package app.callbacks

/** Told when a surface joined to a sync group has drawn; kind 13 has nothing to do then. */
class SyncCallback(@Suppress("unused") private val kind: Int) : Runnable {
    override fun run() {
    }
}
