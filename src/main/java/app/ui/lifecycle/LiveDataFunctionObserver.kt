/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to it. Equality and hash
 * code follow the wrapped function, so two wrappers around the same function count as one
 * observer.
 */
package app.ui.lifecycle

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionObserver<T>(
    private val function: (T?) -> Any?
) : Observer<T>, FunctionAdapter {

    /** [kind] tells which site built the observer; the behaviour is the function's alone. */
    constructor(kind: Int, function: (T?) -> Any?) : this(function)

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Only observers that are also FunctionAdapters can match, and they match by their
        // delegates.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
