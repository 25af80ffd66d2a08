package app.home

/**
 * Callback for home screen state observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface HomeStateCallback : (Any?) -> Any?
