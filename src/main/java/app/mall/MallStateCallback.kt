package app.mall

/**
 * Callback for mall (store) state observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface MallStateCallback : (Any?) -> Any?
