package app.util2

/**
 * Registered in MemoryUtils.cachedReferences; runs its action when the app is low on memory.
 */
class LowMemoryListener(private val action: () -> Any?) {

    fun onLowMemory() {
        action()
    }
}
