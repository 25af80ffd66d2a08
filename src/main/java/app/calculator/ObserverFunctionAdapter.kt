/*
 * Wraps a function as a lifecycle Observer and passes each changed value to it. Equality and hash
 * code follow the wrapped function, so two adapters around the same function count as one
 * observer.
 */
package app.calculator

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(val kind: Int, val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    /** An adapter with no kind tag. */
    constructor(function: (Any?) -> Any?) : this(0, function)

    override fun equals(other: Any?): Boolean {
        // kind plays no part in the comparison, so adapters with different kinds but the same
        // function are equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}
