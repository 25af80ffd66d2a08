@file:JvmName("ObserverAdapters")

package app.entry

import androidx.lifecycle.Observer

/**
 * A LiveData observer built from a typed lambda: each value is handed to [function] as the type
 * the lambda declares (the screens observe LiveData whose element type is wider than the value
 * posted).
 */
@Suppress("UNCHECKED_CAST")
fun <T> ObserverAdapter(function: (T) -> Unit): Observer<Any?> = Observer { function(it as T) }
