package app.message

/**
 * Callback for message state observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface MessageStateCallback : (Any?) -> Any?
