package app.thread.util

/**
 * The thread that holds the dynamic-module class loader as its context class loader: it only waits,
 * so its context stays available for as long as the process lives.
 */
class DynamiteThread(group: ThreadGroup, name: String) : Thread(group, name) {
    override fun run() {
        val lock = this as Object
        synchronized(lock) {
            try {
                while (true) {
                    lock.wait()
                }
            } catch (e: InterruptedException) {
            }
        }
    }
}
