package app.moment

/**
 * Callback for moment state observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface MomentStateCallback : (Any?) -> Any?
