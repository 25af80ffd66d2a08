package app.match

/**
 * Callback for match state observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface MatchStateCallback : (Any?) -> Any?
