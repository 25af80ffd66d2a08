package app.adapter3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * A LiveData observer that hands each value to [function]. The trailing marker arguments of the
 * other constructors only pick an overload; they change nothing. Two observers wrapping the same
 * function are equal, so removeObserver with a new wrapper removes the old one.
 */
class FunctionObserver<T>(private val function: (T) -> Any?) : Observer<T>, FunctionAdapter {

    constructor(function: (T) -> Any?, marker: Byte) : this(function)

    constructor(function: (T) -> Any?, marker: Int) : this(function)

    constructor(function: (T) -> Any?, marker: Byte, flag: Char) : this(function)

    constructor(function: (T) -> Any?, marker: Byte, flag: Int) : this(function)

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
