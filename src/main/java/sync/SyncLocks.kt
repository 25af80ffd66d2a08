package sync

import kotlinx.coroutines.sync.Mutex

/** Makes the coroutine locks that guard shared sets. */
object SyncLocks {
    /** A new unlocked mutex. */
    fun create(): Mutex = Mutex()
}
