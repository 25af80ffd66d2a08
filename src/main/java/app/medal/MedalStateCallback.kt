package app.medal

/**
 * Callback for medal data observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface MedalStateCallback : (Any?) -> Any?
