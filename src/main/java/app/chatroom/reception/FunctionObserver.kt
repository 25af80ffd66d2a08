package app.chatroom.reception

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    /** [kind] tells which site built the observer; the behaviour is the function's alone. */
    constructor(kind: Int, function: Function1<Any?, Unit>) : this(function)

    /** Wraps a typed method reference (such as this::bindSummary); LiveData hands it the typed value. */
    @Suppress("UNCHECKED_CAST")
    constructor(function: kotlin.reflect.KFunction1<*, Unit>) : this(function as Function1<Any?, Unit>)

    /** Wraps a kind hub's handler (its result is not used). */
    constructor(handler: app.adapter.UiActionHandler) : this({ value: Any? -> handler.invoke(value); Unit })

    /** Wraps the action dispatcher's observer branch (its result is not used). */
    constructor(dispatcher: app.ui.dispatch.ActionDispatcher) : this({ value: Any? -> dispatcher.invoke(value); Unit })

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two observers are equal when they wrap the same function, so removing an observer with a new
     * wrapper around that function matches the one already registered.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
