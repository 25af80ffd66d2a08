package com.google.common.base

import java.io.Serializable

/**
 * The app's memoizing supplier for serializable delegates: the first get() asks the delegate and
 * every later call returns that value.
 */
class SerializableMemoizingSupplier<T>(private val delegate: Supplier<out T>) : Supplier<T>, Serializable {
    @Transient
    @Volatile
    private var initialized = false

    @Transient
    private var value: T? = null

    override fun get(): T {
        if (!initialized) {
            synchronized(this) {
                if (!initialized) {
                    val t = delegate.get()
                    value = t
                    initialized = true
                    return t
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun toString(): String = "Suppliers.memoize(" + (if (initialized) "<supplier that returned $value>" else delegate) + ")"

    companion object {
        private const val serialVersionUID = 0L
    }
}
