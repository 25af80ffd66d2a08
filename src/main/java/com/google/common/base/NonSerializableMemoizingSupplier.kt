package com.google.common.base

/**
 * The app's memoizing supplier for delegates that are not serializable: the first get() asks the
 * delegate, later calls return the same value, and the delegate is then released.
 */
class NonSerializableMemoizingSupplier<T>(delegate: Supplier<out T>?) : Supplier<T> {
    @Volatile
    private var delegate: Supplier<out T>? = delegate

    @Volatile
    private var initialized = false
    private var value: T? = null

    override fun get(): T {
        if (!initialized) {
            synchronized(this) {
                if (!initialized) {
                    val t = delegate!!.get()
                    value = t
                    initialized = true
                    delegate = null
                    return t
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun toString(): String = "Suppliers.memoize(" + (if (initialized) "<supplier that returned $value>" else delegate) + ")"
}
