/*
 * Wraps a function as a LiveData Observer that forwards each value to it, with equality and
 * hashing keyed on the wrapped function.
 */
package app.room.inactive

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val type : Int, val function: (Any?)-> Any?) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    //按包装的函数判断相等
    override fun equals(other: Any?): Boolean {
        // type is ignored, so any Observer FunctionAdapter with an equal delegate matches.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
