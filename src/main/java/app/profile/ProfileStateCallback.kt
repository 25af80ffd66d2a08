package app.profile

/**
 * Callback for profile state observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface ProfileStateCallback : (Any?) -> Any?
