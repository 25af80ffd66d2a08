package socket

import android.net.LocalServerSocket

/**
 * Holds the process's local server socket; once bound it stays open for the life of the process.
 */
class LocalSocketGuard private constructor() {

    @Volatile
    var socket: LocalServerSocket? = null

    companion object {
        private val instance = LocalSocketGuard()

        @JvmStatic
        fun get(): LocalSocketGuard = instance
    }
}
